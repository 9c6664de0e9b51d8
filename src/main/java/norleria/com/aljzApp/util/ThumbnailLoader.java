/*
 * Loads a URL into an ImageView with Picasso as a 50dp by 50dp center-cropped thumbnail, showing
 * the loading drawable meanwhile and the error drawable on failure. RGB_565 stores two bytes per
 * pixel without alpha, half the memory of ARGB_8888.
 */
package norleria.com.aljzApp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import norleria.com.aljzApp.R;

public class ThumbnailLoader {

    public static void loadThumbnail(ImageView imageView, String url, Context context) {
        Picasso.with(context).load(url)
                .resize(DensityUtil.dipToPx(context, 50.0F), DensityUtil.dipToPx(context, 50.0F)).centerCrop()
                .config(Bitmap.Config.RGB_565).error(R.drawable.error_img).placeholder(R.drawable.loading)
                .into(imageView);
    }
}
