/*
 * Handles FeedBackActivity's exitDialog: the first button only dismisses it and keeps the screen
 * open, while the second dismisses it and finishes the activity.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.dialog.MessageDialog;

class FeedBackDialogCallback implements MessageDialog.MessageDialogListener {

    final FeedBackActivity activity;

    FeedBackDialogCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstButtonClick() {
        activity.exitDialog.dismiss();
    }

    @Override
    public void onSecondButtonClick() {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
