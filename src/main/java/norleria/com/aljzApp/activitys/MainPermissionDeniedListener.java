/*
 * Dialog button handler that only shows a toast on MainActivity; the dialog and which-button
 * arguments are ignored.
 */
package norleria.com.aljzApp.activitys;

import android.content.DialogInterface;

class MainPermissionDeniedListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainPermissionDeniedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showToast("\u6743\u9650\u83b7\u53d6\u5931\u8d25");
    }
}
