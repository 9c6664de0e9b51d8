/*
 * Handles the suggestion exit dialog: the first button closes it and stays, and the second closes
 * it and finishes SuggestionActivity.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.dialog.MessageDialog;

class SuggestionDialogListener implements MessageDialog.MessageDialogListener {
    final SuggestionActivity activity;
    SuggestionDialogListener(SuggestionActivity activity) {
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
