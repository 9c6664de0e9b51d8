/*
 * Image loader handed to the image selector library. Picasso reads the local file at path, resizes
 * it to a 100dp square in pixels and center-crops it. It decodes as RGB_565 and neither reads nor
 * writes Picasso's memory cache before showing the image in imageView.
 */
package norleria.com.aljzApp.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

import norleria.com.aljzApp.util.DensityUtil;

class FeedBackImageLoader implements com.yuyh.library.imgsel.ImageLoader {

    final FeedBackActivity activity;

    FeedBackImageLoader(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        com.squareup.picasso.Picasso.with(context).load(new File(path)).resize(DensityUtil.dp2px(context, 100.0f), DensityUtil.dp2px(context, 100.0f))
                .centerCrop().config(Bitmap.Config.RGB_565).memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, new com.squareup.picasso.MemoryPolicy[]{com.squareup.picasso.MemoryPolicy.NO_STORE}).into(imageView);
    }
}
