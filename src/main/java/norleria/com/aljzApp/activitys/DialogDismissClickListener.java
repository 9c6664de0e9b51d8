/*
 * Handles a DialogInterface button click by dismissing the dialog, whichever button was pressed.
 */
package norleria.com.aljzApp.activitys;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {

    final ApplyActivity activity;
    DialogDismissClickListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
