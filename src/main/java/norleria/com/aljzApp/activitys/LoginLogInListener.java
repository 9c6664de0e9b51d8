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
        // Only a non-null user is handled. Otherwise nothing is shown and this screen stays open.
        if (user != null) {
            activity.showToast("\u767b\u5f55\u6210\u529f!");
            activity.startActivityWithAnim(MainActivity.class);
            activity.finish();
        }
    }
}
