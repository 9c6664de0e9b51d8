/*
 * Handles the two buttons of the main screen's exit dialog: the first only dismisses it, the
 * second dismisses it and finishes MainActivity.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.dialog.MessageDialog;

class MainDialogListener implements MessageDialog.MessageDialogListener {
    final MainActivity activity;

    MainDialogListener(MainActivity activity) {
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
