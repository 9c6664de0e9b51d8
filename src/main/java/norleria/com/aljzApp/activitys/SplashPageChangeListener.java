/*
 * Shows the enter button on the last guide page and hides it again on any other page.
 */
package norleria.com.aljzApp.activitys;

import android.support.v4.view.ViewPager;

import norleria.com.aljzApp.common.AppConstants;

class SplashPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SplashActivity activity;

    SplashPageChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Example: with four splash images, page 3 raises the button; isLifted keeps
        // lowerEnterButton from running when the button is already down.
        if (position == AppConstants.splashImages.length - 1) {
            activity.raiseEnterButton();
        } else {
            if (activity.isLifted) {
                activity.lowerEnterButton();
            }
        }
    }
}
