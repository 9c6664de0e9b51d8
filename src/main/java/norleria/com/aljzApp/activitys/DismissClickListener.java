/*
 * Dialog button listener whose click only dismisses the dialog that reported it, leaving the
 * activity open.
 */
package norleria.com.aljzApp.activitys;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    DismissClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
