/*
 * Click handler that opens AgreementActivity from FeedBackActivity through its
 * startActivityWithAnim helper; the clicked view is not read.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

class FeedBackAgreementClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackAgreementClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivityWithAnim(AgreementActivity.class);
    }
}
