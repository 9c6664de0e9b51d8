/*
 * Turns the result of a user lookup into the enabled state of RequestCodeActivity's action and
 * scan buttons, which always change together. The loading dialog closes first on every path. done
 * casts the raw result to ALUser and hands it to handleInviteStatus, which is public and can also
 * be called directly with a typed user.
 */
package norleria.com.aljzApp.activitys.me;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import norleria.com.aljzApp.model.ALUser;

class InviteStatusQueryListener extends QueryListener {
    final RequestCodeActivity activity;

    InviteStatusQueryListener(RequestCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Object user, BmobException exception) {
        handleInviteStatus((ALUser) user, exception);
    }

    public void handleInviteStatus(ALUser user, BmobException exception) {
        activity.loadingDialog.dismiss();
        if (exception == null) {
            Log.i("RequestCodeActivity", "done: isInviteOk====> " + (user == null ? null : user.getInviteOk()));
            // When no user comes back, both buttons are disabled.
            if (user == null) {
                activity.actionButton.setEnabled(false);
                activity.scanButton.setEnabled(false);
            } else {
                // Both buttons are enabled when inviteOk is false or absent, and disabled when it
                // is true.
                if (user.getInviteOk() != null) {
                    if ((user.getInviteOk() == null) || user.getInviteOk()) {
                        activity.actionButton.setEnabled(false);
                        activity.scanButton.setEnabled(false);
                    } else {
                        activity.actionButton.setEnabled(true);
                        activity.scanButton.setEnabled(true);
                    }
                } else {
                    activity.actionButton.setEnabled(true);
                    activity.scanButton.setEnabled(true);
                }
            }

        } else {
            // A failed query disables both buttons and shows the message with its error code.
            activity.actionButton.setEnabled(false);
            activity.scanButton.setEnabled(false);
            activity.showToast(exception.getMessage() + ", " + exception.getErrorCode());
            Log.i("RequestCodeActivity", "失败：" + exception.getMessage() + "," + exception.getErrorCode());
        }
    }
}
