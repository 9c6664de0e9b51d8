package cn.bmob.v3.update;

import cn.bmob.v3.listener.BmobUpdateListener;

/**
 * Stand-in for the Bmob SDK's app-update agent (not served). There is no update server here and
 * nothing asks for an update, so these settings are accepted and the listener is never called.
 */
public class BmobUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(BmobUpdateListener listener) {
    }
}
