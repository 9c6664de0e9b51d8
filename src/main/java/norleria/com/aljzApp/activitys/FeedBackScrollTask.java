/*
 * Runnable that scrolls FeedBackActivity's scrollView to its bottom by calling fullScroll with
 * FOCUS_DOWN when it runs.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

class FeedBackScrollTask implements Runnable {

    final FeedBackActivity activity;

    FeedBackScrollTask(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
