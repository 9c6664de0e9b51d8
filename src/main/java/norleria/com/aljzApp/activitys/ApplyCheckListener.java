/*
 * Handles the Apply lookup result for DetailActivity: it always dismisses the loading dialog
 * first, then calls callPhone only when the first returned Apply's author objectId equals the
 * given user's objectId.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Apply;

class ApplyCheckListener extends FindListener<Apply> {
    final DetailActivity activity;
    final ALUser user;

    ApplyCheckListener(DetailActivity detailActivity, ALUser user) {
        super();
        this.activity = detailActivity;
        this.user = user;
    }

    @Override
    public void done(List<Apply> list, BmobException e) {
        this.activity.loadingDialog.dismiss();
        if (e != null) {
            Log.i("bmob", "失败：" + e.getMessage() + "," + e.getErrorCode());
        } else if (list == null || list.isEmpty()) {
            this.activity.showToast("亲~还没有报名哦");
        } else {
            String objectId = this.user.getObjectId();
            // Only the first row is compared, so a null author id or a different one counts as not
            // signed up and returns before callPhone.
            if (list.get(0).getAuthor().getObjectId() == null || !list.get(0).getAuthor().getObjectId().equals(objectId)) {
                this.activity.showToast("亲~还未报名，请您先报名");
                return;
            }
            Log.i("DetailActivity", "done: ok");
            this.activity.callPhone();
        }
    }
}
