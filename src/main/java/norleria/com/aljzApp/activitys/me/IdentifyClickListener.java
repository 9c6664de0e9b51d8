/*
 * On click, starts an attestation submission unless the current user is already identified.
 */
package norleria.com.aljzApp.activitys.me;

import android.view.View;

class IdentifyClickListener implements View.OnClickListener {
    final AttestationActivity activity;

    IdentifyClickListener(AttestationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Boolean identification = activity.currentUser.getIdentification();
        // A null flag counts as not identified, so a user without the field can still submit.
        if (identification == null || !identification) {
            activity.submitAttestation();
        } else {
            activity.showToast("您已通过认证，无需重新提交认证");
        }
    }
}
