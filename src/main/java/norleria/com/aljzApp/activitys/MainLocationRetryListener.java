/*
 * Dialog button handler that calls MainActivity.openAppSettings, ignoring which dialog and button
 * were passed.
 */
package norleria.com.aljzApp.activitys;

import android.content.DialogInterface;

class MainLocationRetryListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainLocationRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppSettings();
    }
}
