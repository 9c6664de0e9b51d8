/*
 * Handles the two buttons of FeedBackActivity's identificationDialog. Both dismiss the dialog and
 * finish the activity; the first also opens AttestationActivity before finishing, so the feedback
 * screen is left either way.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.activitys.me.AttestationActivity;
import norleria.com.aljzApp.dialog.MessageDialog;

class FeedBackAttestationDialogCallback implements MessageDialog.MessageDialogListener {

    final FeedBackActivity activity;

    FeedBackAttestationDialogCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstButtonClick() {
        activity.identificationDialog.dismiss();
        this.activity.startActivityWithAnim(AttestationActivity.class);
        this.activity.finish();
    }

    @Override
    public void onSecondButtonClick() {
        activity.identificationDialog.dismiss();
        activity.finish();
    }
}
