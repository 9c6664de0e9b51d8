package norleria.com.aljzApp.fragment;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Service;

class ServiceLoadMoreListener extends FindListener<Service> {

    final ServerFragment owner;

    ServiceLoadMoreListener(ServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void done(List<Service> list, BmobException e) {
        // A null list means the query failed; the page counter goes back so the same page is
        // requested again, the spinner stops and the user is told.
        if (list == null) {
            owner.page--;
            owner.finishRefresh();
            owner.showToast("加载失败");
        } else {
            if (list.isEmpty());
            owner.appendServices(list);
        }
    }

}
