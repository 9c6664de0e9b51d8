package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Service;

/**
 * Replaces the service list with the query result.
 */
class ServiceQueryListener extends FindListener<Service> {
    final ServiceActivity activity;

    ServiceQueryListener(ServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Service> object, BmobException e) {
        activity.loadingDialog.dismiss();
        // A failed query leaves the current services and adapter contents unchanged and is said.
        // The dialog has already been dismissed.
        if (object == null) {
            activity.showToast("加载失败");
            return;
        }
        activity.services = object;
        for (int i = 0; i < object.size(); i++) {
            Log.i("ServerActivity", "done: " + object.get(i).getServiceProjectName());
        }
        // The adapter receives the same list object that is stored on the activity.
        activity.projectAdapter.replaceItems(activity.services);
    }
}
