package norleria.com.aljzApp.activitys.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

import norleria.com.aljzApp.util.DensityUtil;

class ThumbnailImageLoader implements com.yuyh.library.imgsel.a_2 {
    final AttestationActivity activity;

    ThumbnailImageLoader(AttestationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context, String path, ImageView imageView) {
        // The sizes are 240 and 320 dp converted to pixels for this context. RGB_565 uses 2 bytes
        // per pixel and has no alpha.
        com.e.a.ab.a(context).a(new File(path))
                .a(DensityUtil.dpToPx(context, 240f), DensityUtil.dpToPx(context, 320f)).c()
                .a(Bitmap.Config.RGB_565).a(com.e.a.x.NO_CACHE, com.e.a.x.NO_STORE).a(imageView);
    }
}
