/*
 * Fills ServerActivity's tab titles from ServerTitleManager records and then builds the tabs; a
 * null list or a query error only shows a toast.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.ServerTitleManager;

class ServerTitleQueryListener extends FindListener<ServerTitleManager> {
    final ServerActivity activity;

    ServerTitleQueryListener(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<ServerTitleManager> object, BmobException e) {
        activity.loadingDialog.dismiss();
        if (e == null) {
            Log.i("ServerActivity", "done: list====> " + object);
            if (object == null) {
                activity.showToast("请求失败");
            } else {
                // Null and empty titles are skipped, and titles are added to the existing list
                // without clearing it. Example: titles A, empty, null and B add A and B.
                for (ServerTitleManager titleManager : object) {
                    String title = titleManager.getTitle();
                    if (title != null && !"".equals(title)) {
                        activity.titles.add(title);
                    }
                }
                activity.createTabs();
            }
        } else {
            activity.showToast("请求失败：" + e.getMessage());
        }
    }
}
