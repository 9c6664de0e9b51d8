/*
 * Reacts to the send-code request. On success it shows a toast, starts a Timer that runs a
 * LoginCountdownTask every second after a one-second delay, and logs the returned sms id. On
 * failure it logs the error and shows a toast.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import java.util.Timer;

class LoginSmsQueryListener extends QueryListener<Integer> {
    final LoginActivity activity;

    LoginSmsQueryListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Integer smsId, BmobException ex) {
        if (ex == null) {//验证码发送成功
            activity.showToast("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
            // Timer and task are stored on the activity so LoginCountdownTick can cancel them
            // later.
            activity.countdownTimer = new Timer();
            activity.countdownTask = new LoginCountdownTask(activity);
            activity.countdownTimer.schedule(activity.countdownTask, 1000, 1000);
            Log.i("smile", "\u77ed\u4fe1id\uff1a" + smsId);//用于查询本次短信发送详情
        } else {
            Log.i("LoginActivity", "done: ex===> " + ex.getMessage() + ", " + ex.getErrorCode());
            activity.showToast("\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
        }
    }
}
