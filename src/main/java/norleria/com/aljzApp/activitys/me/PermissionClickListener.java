/*
 * On click, starts the camera scan, first asking for the camera permissions when hasPermissions
 * reports that they are missing.
 */
package norleria.com.aljzApp.activitys.me;

import android.view.View;

import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.permission.PermissionLists;

class PermissionClickListener implements View.OnClickListener {
    final RequestCodeActivity activity;

    PermissionClickListener(RequestCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BaseActivity.hasPermissions(activity, PermissionLists.CAMERA_PERMISSIONS)) {
            activity.startScan();
        } else {
            // The callback keeps this listener, and through it the activity, so the scan can start
            // once the grant arrives.
            activity.requestPermissionsWithCallback(new PermissionResultCallback(this),PermissionLists.CAMERA_PERMISSIONS);
        }
    }
}
