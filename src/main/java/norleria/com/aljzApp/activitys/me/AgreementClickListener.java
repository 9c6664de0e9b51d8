/*
 * Click handler that opens the agreement screen through the withdraw activity's animated start;
 * the clickable span in that activity's agreement text uses it.
 */
package norleria.com.aljzApp.activitys.me;

import android.view.View;

import norleria.com.aljzApp.activitys.AgreementActivity;

class AgreementClickListener implements View.OnClickListener {

    final WithdrawActivity activity;

    AgreementClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityWithAnim(AgreementActivity.class);
    }
}
