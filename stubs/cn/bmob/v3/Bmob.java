package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.QueryListener;

/**
 * Stand-in for the Bmob backend's entry point (the SDK is not served, the server can't be had):
 * the backend runs in-process over the app's private storage (see BmobStore).
 */
public class Bmob {

    /**
     * Opens the store of this app (seeding an empty one) and forgets what an earlier app kept in
     * memory. The key names the server's app; there is no server here, so it is not checked.
     */
    public static void initialize(Context context, String appKey) {
        BmobStore.open(context.getApplicationContext());
        BmobQuery.clearAllCachedResults();
        BmobSMS.forgetCodes();
    }

    /**
     * Answers the server's clock in seconds, as the callers read it; the server is this machine.
     */
    public static void getServerTime(QueryListener<Long> listener) {
        BmobStore.answer(listener, System.currentTimeMillis() / 1000L, null);
    }
}
