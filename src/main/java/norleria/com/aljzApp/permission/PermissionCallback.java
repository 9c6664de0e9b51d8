/*
 * Callback for a permission request with two outcomes: onGranted or onDenied.
 */
package norleria.com.aljzApp.permission;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
