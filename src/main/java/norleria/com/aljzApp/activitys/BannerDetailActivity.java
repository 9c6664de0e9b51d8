/*
 * Shows one banner's text and image. The Bannerm and the image URL come from the "paramas_key" and
 * "img_url" intent extras, which are read inside getTitleText. showBanner fills the text view and
 * loads the image with Picasso, using the app icon when the URL is missing or empty.
 * startImageActivity passes the same URL to ImageActivity under "KEY".
 */
package norleria.com.aljzApp.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.model.Bannerm;
import norleria.com.aljzApp.util.DensityUtil;

public class BannerDetailActivity extends ToolBarBaseActivity {
    private TextView contentView;
    private ImageView imageView;
    private Bannerm banner;
    private String imageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        initViews();
        showBanner();
    }

    /**
     * Depends on banner and imageUrl having been read in getTitleText. With no banner,
     * nothing is shown.
     */
    private void showBanner() {
        if (banner != null) {
            String content = banner.getContent() == null ? "" : banner.getContent();
            contentView.setText(content);
            banner.getImage();
            // The image comes from the img_url extra, not from the banner's own image field.
            if (imageUrl == null || imageUrl.isEmpty()) {
                loadLocalImage(R.mipmap.appicon);
            } else {
                loadImage(imageUrl);
            }
        }
    }
    private void loadImage(String url) {
        // Decodes at screen width by 250 dp with a centre crop; RGB_565 stores two bytes per pixel
        // instead of four.
        Picasso.with(this).load(url)
                .resize(DensityUtil.getScreenWidth(this), DensityUtil.dip2px(this, 250))// 图片大小
                .centerCrop().error(R.drawable.error_img)// 加载出错显示的图片
                .placeholder(R.drawable.loading)// 加载过程中的显示图片
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    /**
     * Uses the same sizing as loadImage but loads a drawable resource, and serves as the fallback
     * when there is no URL.
     */
    private void loadLocalImage(int resId) {
        Picasso.with(this).load(resId).resize(DensityUtil.getScreenWidth(this), DensityUtil.dip2px(this, 250))
                .centerCrop().error(R.drawable.error_img)// 加载出错显示的图片
                .placeholder(R.drawable.loading)// 加载过程中的显示图片
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    private void initViews() {
        contentView=findViewOf(R.id.tv_content);
        imageView=findViewOf(R.id.iv_img);
    }

    @Override
    public String getTitleText() {
        banner = (Bannerm) getIntent().getSerializableExtra("paramas_key");
        imageUrl=getIntent().getStringExtra("img_url");
        // Falls back to 详情 when the banner or its title is missing, or when the title is empty.
        return banner == null || banner.getTitle() ==null ?"详情": banner.getTitle().isEmpty()?"详情" : banner.getTitle();
    }
    public void startImageActivity(View view){
        Intent intent=new Intent();
        intent.setClass(this,ImageActivity.class);
        // imageUrl may be null here and is passed on unchanged.
        intent.putExtra("KEY",imageUrl);
        launchIntent(intent);
    }
}
