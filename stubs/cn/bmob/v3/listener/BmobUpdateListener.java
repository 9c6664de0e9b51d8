package cn.bmob.v3.listener;

import cn.bmob.v3.update.UpdateResponse;

/**
 * Stand-in for the Bmob SDK's app-update callback (not served). There is no update server here,
 * so nothing calls it.
 */
public interface BmobUpdateListener {

    void onUpdateReturned(int status, UpdateResponse response);
}
