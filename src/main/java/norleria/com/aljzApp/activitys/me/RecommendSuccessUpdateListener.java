/*
 * Ends the recommend flow once the user record update returns. On success the buttons are locked,
 * the local user is marked as invited, the code field is cleared, and the activity finishes 500 ms
 * later. On failure the buttons are enabled again so the user can retry.
 */
package norleria.com.aljzApp.activitys.me;

import android.os.Handler;
import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import norleria.com.aljzApp.model.ALUser;

class RecommendSuccessUpdateListener extends UpdateListener {
    final RequestCodeActivity activity;
    final ALUser user;

    RecommendSuccessUpdateListener(RequestCodeActivity activity, ALUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void done(BmobException exception) {
        if (exception == null) {

            activity.loadingDialog.dismiss();
            activity.showToast("推荐成功！谢谢");
            activity.actionButton.setEnabled(false);
            activity.scanButton.setEnabled(false);
            // Only the locally held user object is changed here, after the server update has
            // succeeded.
            user.setInviteOk(true);
            activity.codeEditText.setText("");
            // The Handler uses the looper of the thread running done, and DelayedFinishRunnable
            // finishes the activity 500 ms later.
            new Handler().postDelayed(new DelayedFinishRunnable(this), 500);
            Log.i("RequestCodeActivity", "更新成功");
        } else {
            Log.i("RequestCodeActivity", "done: error===> " + exception.getMessage() + ", code===> " + exception.getErrorCode());
            activity.loadingDialog.dismiss();
            activity.actionButton.setEnabled(true);
            activity.scanButton.setEnabled(true);
            activity.showToast("更新用户信息失败:" + exception.getMessage() + exception.getErrorCode());
        }
    }
}
