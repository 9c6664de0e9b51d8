/*
 * Forwards every click on its view to FeedBackActivity.confirmExit and does nothing else.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

class FeedBackClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmExit();
    }
}
