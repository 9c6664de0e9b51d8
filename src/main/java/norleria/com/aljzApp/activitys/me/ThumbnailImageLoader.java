/*
 * Image loader for the picture selector that draws local image files through Picasso.
 */
package norleria.com.aljzApp.activitys.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

import norleria.com.aljzApp.util.DensityUtil;

class ThumbnailImageLoader implements com.yuyh.library.imgsel.ImageLoader {
    final AttestationActivity activity;

    ThumbnailImageLoader(AttestationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Each file is scaled and center-cropped to 240 by 320 dp converted to pixels, and decoded
        // as RGB_565. The NO_CACHE and NO_STORE policies keep it out of Picasso's memory cache on
        // read and on write.
        com.squareup.picasso.Picasso.with(context).load(new File(path))
                .resize(DensityUtil.dpToPx(context, 240f), DensityUtil.dpToPx(context, 320f)).centerCrop()
                .config(Bitmap.Config.RGB_565).memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE).into(imageView);
    }
}
