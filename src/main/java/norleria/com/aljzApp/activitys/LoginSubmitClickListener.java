/*
 * Requests an SMS code on click, but only if the network is available and the phone input passes
 * PhoneUtil's check; otherwise a toast is shown for the check that failed.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.PhoneUtil;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("\u7f51\u7edc\u5df2\u7ecf\u65ad\u5f00\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
            return;
        }
        if (!PhoneUtil.isValidPhoneNumber(activity.phoneInput.getText().toString())) {
            activity.showToast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u5bf9\uff01");
        } else {
            activity.sendSmsCode();
        }
    }
}
