/*
 * Handles the enter button: it stores false under isFirstGoApp, opens MainActivity and finishes
 * SplashActivity so back does not return here.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

import norleria.com.aljzApp.common.PrefsStore;

class SplashEnterClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashEnterClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrefsStore.putBoolean("isFirstGoApp", false);
        activity.startActivityWithAnim(MainActivity.class);
        activity.finish();
    }
}
