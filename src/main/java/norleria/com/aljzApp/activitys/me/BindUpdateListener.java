/*
 * Finishes a bind request for BindActivity. The loading dialog closes first, then the result goes
 * to onBindSuccess or to a failure toast.
 */
package norleria.com.aljzApp.activitys.me;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

class BindUpdateListener extends UpdateListener {
    final BindActivity activity;

    BindUpdateListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(BmobException exception) {
        activity.loadingDialog.dismiss();
        if (exception == null) {
            activity.onBindSuccess();
        } else {
            activity.showToast("绑定失败");
        }
    }
}
