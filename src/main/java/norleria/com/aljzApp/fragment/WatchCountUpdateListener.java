/*
 * Receives the result of the watch-count update started by ServerFragment.countWatch.
 */
package norleria.com.aljzApp.fragment;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

class WatchCountUpdateListener extends UpdateListener {
    final ServerFragment fragment;

    WatchCountUpdateListener(ServerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The result is ignored, so a failed count update is neither shown to the user nor retried.
     */
    @Override
    public void done(BmobException e) {
    }
}
