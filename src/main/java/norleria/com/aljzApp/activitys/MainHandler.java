/*
 * Clears the static MainActivity.permissionRequested flag whenever any message reaches this
 * handler, whatever its contents.
 */
package norleria.com.aljzApp.activitys;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MainActivity.permissionRequested = false;
    }
}
