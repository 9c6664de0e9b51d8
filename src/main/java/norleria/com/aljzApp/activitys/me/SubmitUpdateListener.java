/*
 * Reports the result of saving the attestation details to the user. The dialog is always closed
 * first. Success shows a toast and redraws the photo, and failure shows the message with its error
 * code.
 */
package norleria.com.aljzApp.activitys.me;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

class SubmitUpdateListener extends UpdateListener {
    final AttestationActivity activity;

    SubmitUpdateListener(AttestationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(BmobException exception) {
        activity.loadingDialog.dismiss();
        if (exception == null) {
            Log.i("AttestationActivity", "done: OK");
            activity.showToast("信息提交成功！请等待服务验证");
            // The kept user now holds the new photo, so the screen shows it again.
            activity.showAttestationImage();
        } else {
            // The error code is logged directly before the message text, with no separator.
            Log.i("AttestationActivity", "done: failed" + exception.getErrorCode() + exception.getMessage());
            activity.showToast("提交失败！" + exception.getMessage() + ", " + exception.getErrorCode());
        }
    }
}
