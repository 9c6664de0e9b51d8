/*
 * Handles a full refresh of ApplyActivity's list: it closes the loading dialog, then either
 * replaces the rows or stops refreshing and shows the error.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Apply;

class ApplyQueryListener extends FindListener<Apply> {

    final ApplyActivity activity;

    ApplyQueryListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Apply> list, BmobException e) {
        activity.loadingDialog.dismiss();
        if (e == null) {
            // The list is cleared before appending, so a refresh replaces the old rows instead of
            // adding to them; updateEmptyView gets the same list.
            activity.applies.clear();
            activity.appendApplies(list);
            activity.updateEmptyView(list);
        } else {
            activity.stopRefreshing();
            // A null message becomes an empty string, so the toast never shows the word null.
            activity.showToast("刷新失败" + (e.getMessage() == null ? "" : e.getMessage()) + "," + e.getErrorCode());
        }
    }
}
