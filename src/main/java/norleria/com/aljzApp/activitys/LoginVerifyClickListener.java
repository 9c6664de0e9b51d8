/*
 * Validates the login form on click and, if it passes, calls login with the phone number. Checks
 * run in order: empty phone or code, then phone format, then network. Only the first failing check
 * shows its toast.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

import norleria.com.aljzApp.util.FormUtil;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.PhoneUtil;

class LoginVerifyClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginVerifyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Text is converted to String before the empty check, so an untouched field yields an
        // empty string, not null.
        if (FormUtil.isNullOrEmpty(activity.phoneInput.getText().toString()) || FormUtil.isNullOrEmpty(activity.smsCodeInput.getText().toString())) {
            activity.showToast("\u7528\u6237\u540d\u6216\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a!");
        } else if (!PhoneUtil.isValidPhoneNumber(activity.phoneInput.getText().toString())) {
            activity.showToast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u5bf9\uff01");
        } else if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("\u7f51\u7edc\u5df2\u7ecf\u65ad\u5f00\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
        } else {
            // smsCodeInput must be non-empty to reach this call, but only the phone number is
            // passed.
            activity.login(activity.phoneInput.getText().toString());
        }
    }
}
