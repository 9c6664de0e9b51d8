/*
 * Handles the update of the inviter's Recommend record. Success moves on to saveInviteOk with the
 * dialog still open. Failure closes the dialog, shows the message with its error code and logs it.
 */
package norleria.com.aljzApp.activitys.me;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

class RecommendUpdateListener extends UpdateListener {
    final RequestCodeActivity activity;

    RecommendUpdateListener(RequestCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(BmobException exception) {
        if (exception == null) {
            activity.saveInviteOk();
        } else {
            activity.loadingDialog.dismiss();
            activity.showToast("提交失败!" + exception.getMessage() + ", "
                    + exception.getErrorCode());
            Log.i("bmob", "更新失败：" + exception.getMessage() +
                    "," + exception.getErrorCode());
        }
    }
}
