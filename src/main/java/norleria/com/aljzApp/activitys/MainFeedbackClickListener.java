/*
 * Opens feedback for a signed-in user, or the login screen when currentUser is null. Feedback
 * starts for a result under request code 256, so its outcome returns to MainActivity under that
 * code.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

import norleria.com.aljzApp.base.BaseActivity;

class MainFeedbackClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainFeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentUser == null) {
            activity.startActivityWithAnim(LoginActivity.class);
        } else {
            BaseActivity.startActivityForResultWithAnim(FeedBackActivity.class, activity, 256);
        }
    }
}
