/*
 * Handles the result of a login call. A returned user opens MainActivity and closes the login
 * screen. Otherwise error code 207 clears the code input, and any other error is shown with its
 * message and code.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import norleria.com.aljzApp.model.ALUser;

class LoginLogInListener extends LogInListener<ALUser> {
    final LoginActivity activity;

    LoginLogInListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ALUser user, BmobException e) {
        if (user != null) {
            activity.showToast("\u767b\u5f55\u6210\u529f!");
            activity.startActivityWithAnim(MainActivity.class);
            // Finishing here keeps the back button from returning to the login screen.
            activity.finish();
        } else if (e.getErrorCode() == 207) { /*验证码错误*/
            activity.showToast("\u9a8c\u8bc1\u7801\u9519\u8bef");
            activity.smsCodeInput.setText("");
        } else {
            activity.showToast("\u5931\u8d25:" + e.getMessage() + ", " + e.getErrorCode());
        }
    }
}
