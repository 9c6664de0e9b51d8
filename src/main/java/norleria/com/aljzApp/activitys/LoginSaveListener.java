/*
 * Handles the result of a save-based login for the given phone. Success calls
 * ALApplication.finishAll and opens MainActivity. On failure, error code 202 falls back to
 * loginBySmsCode with the same phone, 207 clears the code input, and any other error is shown in a
 * toast.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import norleria.com.aljzApp.ALApplication;
import norleria.com.aljzApp.model.ALUser;

class LoginSaveListener extends SaveListener<ALUser> {
    final LoginActivity activity;
    final String phone;

    LoginSaveListener(LoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void done(ALUser user, BmobException e) {
        // Dismissed before branching, so each outcome starts with the dialog closed.
        activity.loadingDialog.dismiss();
        if (e == null) {
            activity.showToast("\u767b\u5f55\u6210\u529f!");
            ALApplication.finishAll(); /*关闭所有Activity*/
            activity.startActivityWithAnim(MainActivity.class);
        } else {
            if (e.getErrorCode() == 202) { /*直接注册并登录*/
                activity.loginBySmsCode(phone);
            } else if (e.getErrorCode() == 207) { /*验证码错误*/
                activity.showToast("\u9a8c\u8bc1\u7801\u9519\u8bef");
                activity.smsCodeInput.setText("");
            } else {
                activity.showToast("\u5931\u8d25:" + e.getMessage()+", " + e.getErrorCode());
            }
        }
    }

}
