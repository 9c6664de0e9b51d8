package norleria.com.aljzApp.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

import norleria.com.aljzApp.util.DensityUtil;

class FeedBackImageLoader implements com.yuyh.library.imgsel.a_2 {

    final FeedBackActivity activity;

    FeedBackImageLoader(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context, String s, ImageView imageView) {
        // Decodes the local file at 100dp square in RGB_565, at 2 bytes per pixel. At density 3
        // that is 300x300, about 180,000 bytes.
        com.e.a.ab.a(context).a(new File(s)).a(DensityUtil.dp2px(context, 100.0f), DensityUtil.dp2px(context, 100.0f))
                .c().a(Bitmap.Config.RGB_565).a(com.e.a.x.NO_CACHE, new com.e.a.x[]{com.e.a.x.NO_STORE}).a(imageView);
    }
}
