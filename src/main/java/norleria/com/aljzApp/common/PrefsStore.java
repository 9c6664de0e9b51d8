package norleria.com.aljzApp.common;

import android.content.Context;
import android.content.SharedPreferences;

import norleria.com.aljzApp.ALApplication;

/**
 * Small key-value settings kept in the application's shared preferences.
 */
public class PrefsStore {

    private static final String PREFS_NAME = "aljz_prefs";

    private static SharedPreferences prefs() {
        return ALApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never stored.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Returns true when the key was never stored, so "isFirstGoApp" holds on the first launch.
     */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, true);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
