/*
 * Handles the two buttons of a call-confirmation MessageDialog for one phone number: the first
 * button only closes the dialog, and the second closes it and starts the call.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.dialog.MessageDialog;

class ApplyConfirmDialogListener implements MessageDialog.MessageDialogListener {
    final ApplyActivity activity;
    final MessageDialog dialog;
    final String phone;

    ApplyConfirmDialogListener(ApplyActivity activity, MessageDialog dialog, String phone) {
        this.activity = activity;
        this.dialog = dialog;
        this.phone = phone;
    } // 取消回调

    @Override
    public void onFirstButtonClick() {
        dialog.dismiss();
    }  // 确定回调

    @Override
    public void onSecondButtonClick() {
        dialog.dismiss();
        // The phone captured at construction is passed on unchanged, and ApplyActivity handles the
        // permission and the dialing.
        activity.requestCallPermissionAndDial(phone);
    }
}
