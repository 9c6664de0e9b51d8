/*
 * Full-screen launch screen. It shows an ad image loaded from AppConstants.splashDir, or a bundled
 * default when none loads, while a Timer runs countdownTask every second starting one second after
 * onCreate. When the network is up it also queries Bmob for records whose icon equals
 * advertisement and hands the results to ImgFileQueryListener. toNextActivity goes to
 * SplashActivity on a first launch and to MainActivity otherwise, then finishes.
 */
package norleria.com.aljzApp.activitys;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.iwgang.countdownview.CountdownView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.common.AppConstants;
import norleria.com.aljzApp.common.PrefsStore;
import norleria.com.aljzApp.util.FileUtil;
import norleria.com.aljzApp.util.NetworkUtil;

/**
 * 创建闪屏画面    StartActivity
 */

public class StartActivity extends BaseActivity {
    private View contentView;

    private ImageView adImage;

    TextView skipText;//跳过广告显示的倒计时
    private CountdownView skipCountdown;

    /**
     * 开启定时器，每次1s
     */
    Timer countdownTimer = new Timer();
    /**
     * Starts at 2; like skipText and the timer it is package-private, so helper classes in this
     * package can reach it.
     */
    int remainingSeconds = 2;
    TimerTask countdownTask = new CountdownTimerTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏（通知栏）
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initViews must run first, because loadAdImage uses adImage and contentView.
        initViews();
        // The query answers asynchronously, so the image shown now is whatever loadAdImage reads
        // from splashDir at this moment.
        fetchAdImage();
        loadAdImage();

        /**
         * 开启定时器，每次1s
         */
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }


    /**
     * 跳转到下一个activity，isFirstGoApp标记为true时跳转到SplashActivity，否则跳转到MainActivity
     */
    final void toNextActivity() {
        // Once finish() has run, later calls start nothing, so a second trigger cannot open the
        // next screen twice.
        if (!isFinishing()) {
            if (isFirstLaunch()) {
                startActivityWithAnim(SplashActivity.class);
            } else {
                startActivityWithAnim(MainActivity.class);
            }
            finish();
        }
    }

    /**
     * 通过加载本地广告图片创建闪屏画面
     */
    private void loadAdImage() {
        final File splashDir = new File(AppConstants.splashDir);

        final Drawable bitmapDrawable = FileUtil.loadBitmapDrawable(splashDir);
        if (bitmapDrawable == null) {
            // In both branches the window background and adImage get the same picture.
            getWindow().setBackgroundDrawableResource(R.mipmap.adv_defacult);
            adImage.setImageResource(R.mipmap.adv_defacult);
        } else {
            getWindow().setBackgroundDrawable(bitmapDrawable);
            adImage.setImageDrawable(bitmapDrawable);
        }
        // The content view is set only here, after the image is in place.
        setContentView(contentView);
    }

    /**
     * 网络可用时查询广告图片
     */
    private void fetchAdImage() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            BmobQuery query = new BmobQuery<>();
            query.addWhereEqualTo("icon", "advertisement");
            query.findObjects(new ImgFileQueryListener(this));
        }
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_spla_lay, null);
        adImage = (ImageView) contentView.findViewById(R.id.iv_splash);
        skipText = (TextView) contentView.findViewById(R.id.tv_splash2);
        skipCountdown = (CountdownView) contentView.findViewById(R.id.tv_ban);
    }

    /**
     * 用于判断程序是不是第一次加载的
     *
     * @return boolean
     */
    private boolean isFirstLaunch() {
        // A true isFirstGoApp flag sends toNextActivity to the guide pages.
        return PrefsStore.getBoolean("isFirstGoApp");
    }

    /**
     * 点击跳转下一个页面
     */
    public void toNextActivity(View view) {
        toNextActivity();
    }


}
