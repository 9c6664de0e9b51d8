/*
 * Checks the result of looking up the inviter's user record for RequestCodeActivity. done forwards
 * to handleUserExists. That method either goes on to the inviter's Recommend record or closes the
 * dialog and reports the failure.
 */
package norleria.com.aljzApp.activitys.me;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import norleria.com.aljzApp.model.ALUser;

class UserExistsQueryListener extends QueryListener<ALUser> {
    final RequestCodeActivity activity;
    /**
     * Id of the inviter being checked, carried on to the next query.
     */
    final String inviterId;

    UserExistsQueryListener(RequestCodeActivity activity, String inviterId) {
        this.activity = activity;
        this.inviterId = inviterId;
    }

    @Override
    public void done(ALUser user, BmobException exception) {
        handleUserExists(user, exception);
    }

    /**
     * A query without an exception counts as the user existing. The same inviterId then goes to
     * queryRecommendByUser, and the dialog stays open.
     */
    public void handleUserExists(ALUser user, BmobException exception) {
        if (exception == null) {
            Log.i("RequestCodeActivity", "done: 存在该用户哦");
            activity.queryRecommendByUser(inviterId);
        } else {
            activity.loadingDialog.dismiss();
            // Error code 101 gets its own fixed toast. Every other code shows the raw message with
            // its code and logs it.
            switch (exception.getErrorCode()) {
                case 101:
                    activity.showToast("该用户不存在,请填写正确重试!");
                    break;
                default:
                    activity.showToast(exception.getMessage() + ", " + exception.getErrorCode());
                    Log.i("RequestCodeActivity", "失败：" + exception.getMessage() + "," + exception.getErrorCode());
                    break;
            }
        }
    }
}
