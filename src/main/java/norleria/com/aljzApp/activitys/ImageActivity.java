/*
 * Shows one image full screen in a zoomable PhotoView, with a back button that closes the page.
 * The "KEY" extra picks the source: missing or empty shows the app icon, "defacult" shows a
 * bundled image, and anything else is loaded as a URL. Every source goes through Picasso, resized
 * to screen width by 250 dp with a centre crop and RGB_565 bitmaps. setupPhotoView then turns on
 * zooming and sets a 150 ms linear animation and a 3x maximum scale.
 */
package norleria.com.aljzApp.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.bm.library.Info;
import com.bm.library.PhotoView;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.util.DensityUtil;

/*查看大图页面*/
public class ImageActivity extends BaseActivity {

    private PhotoView photoView;
    private Info photoInfo;
    View backButton;
    /**
     * Holds 0 here and is not changed within this class.
     */
    int displayMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);

        bindViews();

        loadImage();

        setupPhotoView();

        bindListeners();
    }

    private void bindViews() {
        photoView = findViewOf(R.id.img);
        backButton = findViewOf(R.id.iv_back);

    }

    private void bindListeners() {
        photoView.setOnClickListener(new ImageToolbarToggleListener(this));
        backButton.setOnClickListener(new ImageCloseListener(this));
    }

    private void loadImage() {
        String key = getIntent().getStringExtra("KEY");

        photoView.animaFrom(photoInfo);
        // A null or empty key falls back to the app icon; the literal "defacult" must match what
        // the caller sends for the bundled image.
        if (key == null || key != null && key.isEmpty()) {
            loadResourceImage(R.mipmap.appicon);
        } else if (key.equals("defacult")) {
            loadResourceImage(R.mipmap.at);
        } else {
            loadUrlImage(key);
        }
    }

    private void loadResourceImage(int resId) {
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops transparency, which
        // halves bitmap memory.
        com.squareup.picasso.Picasso.with(ImageActivity.this)
                .load(resId)
                .resize(DensityUtil.getScreenWidth(ImageActivity.this), DensityUtil.dpToPx(ImageActivity.this, 250))
                .centerCrop()
                .error(R.drawable.error_img)
                .placeholder(R.drawable.loading)
                .config(Bitmap.Config.RGB_565).into(photoView);
    }

    private void loadUrlImage(String url) {

        com.squareup.picasso.Picasso.with(ImageActivity.this)
                .load(url)
                .resize(DensityUtil.getScreenWidth(ImageActivity.this), DensityUtil.dpToPx(ImageActivity.this, 250))
                .centerCrop()
                .error(R.drawable.error_img)
                .placeholder(R.drawable.loading)
                .config(Bitmap.Config.RGB_565).into(photoView);

    }


    /**
     * Zooming has to be enabled before the PhotoView responds to gestures. The Info captured here
     * is then used as the target of the enter animation.
     */
    private Info setupPhotoView() {
        photoView.enable();
        photoInfo = photoView.getInfo();

        photoView.animaTo(photoInfo, new ImageEmptyRunnable(this));

        // 设置动画时间
        photoView.setAnimaDuring(150);

        // 获取动画时间
        photoView.getAnimaDuring();

        // 设置并获取最大缩放
        photoView.setMaxScale(3.0f);
        photoView.getMaxScale();

        // set interpolator
        photoView.setInterpolator(new LinearInterpolator());

        return photoInfo;
    }
}
