/*
 * Binds the carousel row of a mixed list. The first element of data holds the list of Bannerm,
 * which fillBannerData turns into parallel lists of image URLs and titles for the Banner view.
 * BannerClickListener reads banners back by the clicked position. A shared static flag lets one
 * bind be skipped.
 */
package norleria.com.aljzApp.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.model.Bannerm;
import norleria.com.aljzApp.util.BannerImageLoader;

public class BannerViewHolder extends MultiTypeViewHolder {


    private Banner banner ;
    List<Bannerm> banners;
    /**
     * Static, so it is shared by every banner holder: when it is true, the next bind skips setup
     * and clears the flag.
     */
    public static boolean isRefreshing = false;
    // 滑动页面标题数据集合
    private List<String> titles;
    // 滚动图片链接地址集合
    private List<String> imageUrls;

    public BannerViewHolder(View rootView, Context context) {
        super(rootView, context);
    }

    @Override
    public void bind(List data, int position) {
        super.bind(data, position);
        Log.i("BannerViewHolder", "bindHolder: mIsRefreash======> " + isRefreshing);
        if (!isRefreshing&& data != null && !data.isEmpty() ) {

            // Unchecked cast; element 0 must be a List of Bannerm, whichever position is being
            // bound.
            banners = (List<Bannerm>) data.get(0);
            banner = findView(R.id.rv_banner);
            setupBanner(banner);

        }
        isRefreshing=false;
    }

    private void setupBanner(Banner banner) {
        fillBannerData();
        banner.setBannerStyle(5);

        banner.setImageLoader(BannerImageLoader.getInstance());
        banner.setImages(imageUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(true);
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(7);
        // start runs only when the view already has children.
        if(banner.getChildCount()!=0){
        banner.start();}
        banner.setOnBannerListener(new BannerClickListener(this));
    }

    private void fillBannerData() {
        imageUrls = new ArrayList<>();
        titles = new ArrayList<>();
        if (banners != null) {
            for (Bannerm bannerm : banners) {

                // Each entry adds exactly one URL and one title, using fallbacks, so both lists
                // stay index-aligned with banners.
                if (bannerm != null && bannerm.getImage() != null &&  bannerm.getImage().getFileUrl() != null) {
                    imageUrls.add(bannerm.getImage().getFileUrl());
                }
                else {
                    String url= "http://cdn.example/banner/default.jpg";
                    imageUrls.add(url);
                }
                String text = bannerm == null ? "" : (bannerm.getTitle() == null ? "" : bannerm.getTitle());
                titles.add(text);
            }
        }
    }


}
