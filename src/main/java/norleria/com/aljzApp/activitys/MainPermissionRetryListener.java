/*
 * Dialog button handler that asks again by calling MainActivity.requestLocationPermission,
 * whatever dialog or button triggered it.
 */
package norleria.com.aljzApp.activitys;

import android.content.DialogInterface;

class MainPermissionRetryListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainPermissionRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestLocationPermission();
    }
}
