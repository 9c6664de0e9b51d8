/*
 * Image loader for the image selector that decodes a local file with Picasso into a square
 * thumbnail in the given ImageView.
 */
package norleria.com.aljzApp.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

import norleria.com.aljzApp.util.DensityUtil;

class PicassoImageLoader implements com.yuyh.library.imgsel.ImageLoader {
    final SuggestionActivity activity;
    PicassoImageLoader(SuggestionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Both sides come from DensityUtil.dp2px with 100.0F and the image is centre-cropped to
        // fill them. RGB_565 uses two bytes per pixel, and the two memory policies neither read
        // nor store the bitmap in Picasso's memory cache.
        com.squareup.picasso.Picasso.with(context)
                .load(new File(path))
                .resize(DensityUtil.dp2px(context, 100.0F), DensityUtil.dp2px(context, 100.0F))
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE)
                .into(imageView);
    }
}
