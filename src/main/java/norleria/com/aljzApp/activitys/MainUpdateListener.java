/*
 * Receives the update check's result and only logs its status code; the UpdateResponse is not
 * read, so nothing is shown to the user.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.listener.BmobUpdateListener;
import cn.bmob.v3.update.UpdateResponse;

class MainUpdateListener implements BmobUpdateListener {
    final MainActivity activity;

    MainUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse updateResponse) {
        Log.i("MainActivity", "onUpdateReturned: status=====> " + status);
    }
}
