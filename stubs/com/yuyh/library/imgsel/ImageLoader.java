package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the yuyh image selector's loader: the app loads each thumbnail of the picker.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
