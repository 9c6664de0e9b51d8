/*
 * Handles the result of a refresh query for services. On success, the fragment's list is replaced
 * by the returned items and the empty view is toggled from them. On failure, the refresh is
 * finished and a toast shows the error message and code.
 */
package norleria.com.aljzApp.fragment;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Service;

class ServiceRefreshListener extends FindListener<Service>  {
    final ServerFragment owner;

    ServiceRefreshListener(ServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void done(List<Service> list, BmobException e) {
        if (e == null) {
            owner.services.clear();
            owner.appendServices(list);
            owner.toggleEmptyView(list);
        } else {
            owner.finishRefresh();
            owner.showToast("刷新失败" + (e.getMessage() == null ? "" : e.getMessage()) + "," + e.getErrorCode());
        }
    }

}
