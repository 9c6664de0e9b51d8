/*
 * Handles the two buttons of the delete confirmation dialog for one list position. Both buttons
 * close the dialog, and only the second one goes on to delete the record.
 */
package norleria.com.aljzApp.feedback;

import norleria.com.aljzApp.dialog.MessageDialog;

class DeleteDialogListener implements MessageDialog.MessageDialogListener {
    final FeedbackFragment fragment;
    final MessageDialog dialog;
    final int position;

    DeleteDialogListener(FeedbackFragment fragment, MessageDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onFirstButtonClick() {
        dialog.dismiss();
    }

    /**
     * showDeleteDialog passes the labels 取消 then 确定, and this is the handler that starts the
     * delete.
     */
    @Override
    public void onSecondButtonClick() {
        // The dialog is closed before deleteApply runs, so the dialog and the loading dialog are
        // never open together.
        dialog.dismiss();
        fragment.deleteApply(position);
    }
}
