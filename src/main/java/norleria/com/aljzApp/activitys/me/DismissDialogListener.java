/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package norleria.com.aljzApp.activitys.me;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CallUorActivity activity;

    DismissDialogListener(CallUorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button closes the dialog.
        dialog.dismiss();
    }
}
