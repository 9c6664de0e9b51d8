/*
 * Receives one page of Apply records for ApplyActivity's paging and appends it to the list, or
 * rolls the page back when no list arrives.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Apply;

class ApplyCountListener extends FindListener<Apply> {
    final ApplyActivity activity;

    ApplyCountListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Apply> list, BmobException e) {
        // A null list means the page did not load, so pageIndex goes back by one and again names
        // the last page that did load.
        if (list == null) {
            activity.pageIndex -= 1;
            activity.stopRefreshing();
        } else if (list.isEmpty()) {
            activity.appendApplies(list);
        } else {
            activity.appendApplies(list);

        }
    }
}
