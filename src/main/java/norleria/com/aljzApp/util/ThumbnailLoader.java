package norleria.com.aljzApp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.e.a.ab;

import norleria.com.aljzApp.R;

public class ThumbnailLoader {

    /**
     * The target is a 50dp square, decoded as RGB_565 to use 2 bytes per pixel.
     */
    public static void loadThumbnail(ImageView imageView, String url, Context context) {
        ab.a(context).a(url)
                .a(DensityUtil.dipToPx(context, 50.0F), DensityUtil.dipToPx(context, 50.0F)).c()
                .a(Bitmap.Config.RGB_565).b(R.drawable.error_img).a(R.drawable.loading)
                .a(imageView);
    }
}
