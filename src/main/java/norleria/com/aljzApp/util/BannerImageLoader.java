/*
 * Image loader for the banner widget, where displayImage forwards to loadImage. A null path shows
 * a fixed no-picture resource; otherwise Picasso fetches the string URL, resized to the screen
 * width by 250dp, center-cropped, in RGB_565, with loading and error drawables. A lazily created
 * shared instance is available through getInstance.
 */
package norleria.com.aljzApp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.youth.banner.loader.ImageLoader;

import norleria.com.aljzApp.R;

public class BannerImageLoader extends ImageLoader {

    private static BannerImageLoader instance;

    /**
     * A non-null path must be a String. Other types throw ClassCastException.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        loadImage(context, path, imageView);
    }

    public static BannerImageLoader getInstance() {
        if (instance == null) {
            // The lock is taken only while the instance is still null, and the second check stops
            // two threads that both saw null from each creating one.
            synchronized (BannerImageLoader.class) {
                if (instance == null) {
                    instance = new BannerImageLoader();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, Object url, ImageView imageView) {
        if (url == null) {
            // CENTER keeps the no-picture image at its own size instead of scaling it to the view.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.mipmap.no_picture);
        } else {
            // Width is the screen width in pixels and height converts 250dp with DensityUtil.
            // NO_CACHE skips the memory-cache lookup, so each display decodes again.
            Picasso.with(context).load((String) url).resize(context.getResources().getDisplayMetrics().widthPixels, DensityUtil.dipToPx(context, 250.0F)).centerCrop().error(R.drawable.error_img).placeholder(R.drawable.loading).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE).into(imageView);
            imageView.setImageURI(Uri.parse((String) url));
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
