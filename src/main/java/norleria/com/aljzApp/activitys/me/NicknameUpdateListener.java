/*
 * Handles the server reply to a nickname change, and both dialogs close either way. On success the
 * nickname is also set on the current-user object, the labels are redrawn and the applies are
 * reloaded. On failure the error message is shown.
 */
package norleria.com.aljzApp.activitys.me;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import norleria.com.aljzApp.common.ApplyLoader;
import norleria.com.aljzApp.model.ALUser;

class NicknameUpdateListener extends UpdateListener {

    final String nickName;
    final UserHomeActivity activity;

    NicknameUpdateListener(UserHomeActivity activity, String nickName) {

        this.activity = activity;
        this.nickName = nickName;
    }


    @Override
    public void done(BmobException e) {
        activity.nicknameDialog.dismiss();
        activity.loadingDialog.dismiss();
        if (e == null) {
            activity.showToast("更新用户信息成功");
            ALUser currentUser = BmobUser.getCurrentUser(ALUser.class);
            // The server update was sent from a separate partial ALUser, so the current-user
            // object receives the new value here.
            currentUser.setNickName(nickName);
            activity.showUserInfo();
            ApplyLoader.loadApplies(activity.loadingDialog, activity, currentUser);
        } else {
            activity.showToast("更新用户信息失败:" + e.getMessage());
        }

    }
}
