/*
 * Handles the result of the camera permission request. A grant starts the scan on the activity
 * reached through the click listener, and a denial shows a toast.
 */
package norleria.com.aljzApp.activitys.me;

import norleria.com.aljzApp.permission.PermissionCallback;

class PermissionResultCallback implements PermissionCallback {
    final PermissionClickListener listener;

    PermissionResultCallback(PermissionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted() {
        this.listener.activity.startScan();
    }

    @Override
    public void onDenied() {
        this.listener.activity.showToast("权限请求失败");
    }
}
