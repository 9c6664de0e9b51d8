/*
 * First-run guide screen built in code rather than from a layout. A full-screen ViewPager pages
 * through one ImageView for each entry of AppConstants.splashImages, and a FrameLayout places a
 * 开始体验 button over it. The button starts pushed below the bottom edge; raiseEnterButton and
 * lowerEnterButton slide it in and out and record its position in isLifted. Page changes go to
 * SplashPageChangeListener and clicks to SplashEnterClickListener, and both receive this activity.
 */
package norleria.com.aljzApp.activitys;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.common.AppConstants;
import norleria.com.aljzApp.util.DensityUtil;

public class SplashActivity extends BaseActivity {


    private List<View> imageViews;//splash图片列表
    private ViewPager viewPager;
    private FrameLayout rootLayout;
    private TextView enterButton;
    /**
     * Left package-private, so helper classes in this package can read it; it is true after
     * raiseEnterButton and false after lowerEnterButton.
     */
    boolean isLifted = false;

    private SplashPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = new FrameLayout(this);
        viewPager = new ViewPager(this);
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        // Sized from the display metrics in pixels, so the pager fills the full screen width and
        // height instead of matching its parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        rootLayout.addView(viewPager, layoutParams);

        // Added after the pager so the button draws on top of it; rootLayout must already exist
        // here.
        initEnterButton();

        setContentView(rootLayout);

        // imageViews must be filled before the adapter is set, because getCount reads its size.
        initImageViews();
        initPagerAdapter();
        bindListeners();
    }

    /**
     * 制造引导页列表
     */
    private void initImageViews() {
        imageViews = new ArrayList<>();
        int size = AppConstants.splashImages.length;
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(AppConstants.splashImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }
    }

    private void initPagerAdapter() {
        pagerAdapter = new SplashPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     *  绑定事件监听器
     */
    private void bindListeners() {
        viewPager.setOnPageChangeListener(new SplashPageChangeListener(this));
        enterButton.setOnClickListener(new SplashEnterClickListener(this));
    }

    /**
     * 初始化按钮
     */
    private void initEnterButton() {
        enterButton = new TextView(this);
        enterButton.setBackgroundResource(R.drawable.tv_ba);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                this.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                this.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER | Gravity.BOTTOM);
        enterButton.setText("开始体验");
        enterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        enterButton.setGravity(Gravity.CENTER);
        enterButton.setTextColor(getResources().getColor(R.color.white));
        // A -100dp bottom margin on a 50dp-tall button leaves its top 50dp below the bottom edge,
        // so it is out of view until raised.
        int pxValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -100,
                this.getResources().getDisplayMetrics());
        layoutParams.bottomMargin = pxValue;
        rootLayout.addView(enterButton, layoutParams);
    }

    final void raiseEnterButton() {
        // 按钮上浮动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(enterButton, "translationY", 0f,
                DensityUtil.dp2px(this, -150f));
        animator.setDuration(500);
        animator.start();
        isLifted = true;
    }

    final void lowerEnterButton() {
        // 按钮下沉动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(enterButton, "translationY",
                DensityUtil.dp2px(this, -150f), 0f);
        animator.setDuration(1000);
        animator.start();
        isLifted = false;
    }

    private class SplashPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView is added to the container and returned as the page key, which
            // lets isViewFromObject compare by identity and destroyItem cast the key back to a
            // view to remove it.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
