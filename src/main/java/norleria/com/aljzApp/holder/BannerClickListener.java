/*
 * Opens the tapped banner's page in WebViewActivity, using a fixed fallback address and the title
 * 咨询详情 when the banner lacks a URL or a title. holder.context is cast to Activity, so the holder
 * must be built with an Activity context.
 */
package norleria.com.aljzApp.holder;

import android.app.Activity;

import com.youth.banner.listener.OnBannerListener;

import norleria.com.aljzApp.activitys.WebViewActivity;
import norleria.com.aljzApp.model.Bannerm;

class BannerClickListener implements OnBannerListener {
    final BannerViewHolder holder;

    BannerClickListener(BannerViewHolder holder) {

        this.holder=holder;
    }

    @Override
    public void OnBannerClick(int position) {
        Activity activity = (Activity) holder.context;
        String url = holder.banners.get(position).getUrl() == null ? "http://articles.example/s/consult": holder.banners.get(position).getUrl();
        String title=holder.banners.get(position).getTitle()==null?"咨询详情":holder.banners.get(position).getTitle();
        WebViewActivity.startWebView(activity, WebViewActivity.class, url,title);
    }
}
