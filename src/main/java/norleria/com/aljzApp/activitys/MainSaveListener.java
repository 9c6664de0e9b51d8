/*
 * Ignores a successful save and its returned id; on a failure it logs the error message and code
 * and then calls ALApplication.finishAll.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import norleria.com.aljzApp.ALApplication;

class MainSaveListener extends SaveListener<String> {
    final MainActivity activity;

    MainSaveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(String s, BmobException e) {
        if (e != null) {
            Log.i("bmob", "\u5931\u8d25\uff1a" + e.getMessage() + "," + e.getErrorCode());
            ALApplication.finishAll();
        }
    }
}
