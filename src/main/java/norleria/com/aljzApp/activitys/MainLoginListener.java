/*
 * Handles the fetch of the current user's info. The loading dialog is dismissed on every result,
 * and if no user came back, the error message and code are shown in a toast.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;

import norleria.com.aljzApp.model.ALUser;

class MainLoginListener extends FetchUserInfoListener<ALUser> {
    final MainActivity activity;

    MainLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ALUser user, BmobException e) {
        activity.loadingDialog.dismiss();
        if (user == null) {
            activity.showToast("\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\uff01" + e.getMessage() + ", " + e.getErrorCode());
        }
    }
}
