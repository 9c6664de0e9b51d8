/*
 * Dialog button handler that only shows a toast on MainActivity; the dialog and button arguments
 * are not used.
 */
package norleria.com.aljzApp.activitys;

import android.content.DialogInterface;

class MainLocationDeniedListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainLocationDeniedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showToast("\u5b9a\u4f4d\u6743\u9650\u83b7\u53d6\u5931\u8d25");
    }
}
