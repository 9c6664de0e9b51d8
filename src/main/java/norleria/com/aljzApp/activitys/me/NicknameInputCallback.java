/*
 * Handles the nickname dialog's buttons. The first button closes the dialog, and confirmed input
 * is checked before UserHomeActivity.updateNickName is called.
 */
package norleria.com.aljzApp.activitys.me;

import norleria.com.aljzApp.dialog.UpdateDialog;
import norleria.com.aljzApp.util.FormUtil;
import norleria.com.aljzApp.util.NetworkUtil;

class NicknameInputCallback implements UpdateDialog.InputDialogListener {
    final UserHomeActivity activity;

    NicknameInputCallback(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstButtonClick() {
        activity.nicknameDialog.dismiss();
    }

    @Override
    public void onInputConfirmed(String nickname) {
        // The text must be non-null and not empty per FormUtil, and then the network is checked.
        // Either failure shows a toast and leaves the dialog open.
        if (nickname != null && !FormUtil.isNullOrEmpty(nickname)) {
            if (NetworkUtil.isNetworkConnected(activity)) {
                activity.updateNickName(nickname);
            } else {
                activity.showToast("网络已断开，请检查网络连接!");
            }
        } else {
            activity.showToast("昵称不能为空");
        }
    }
}
