/*
 * Groups Android runtime permission names into arrays: one for every permission the app asks for,
 * and single-item arrays for storage, camera and phone calls.
 */
package norleria.com.aljzApp.permission;

import android.Manifest;

public class PermissionLists {

    public static String[] ALL_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Holds the same single permission as STORAGE_READ_PERMISSIONS below.
     */
    public static String[] READ_STORAGE_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] STORAGE_READ_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    public static String[] CALL_PHONE_PERMISSIONS = new String[]{Manifest.permission.CALL_PHONE};

}
