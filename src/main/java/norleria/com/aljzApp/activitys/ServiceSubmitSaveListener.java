/*
 * Handles the result of saving a ServiceSubmit. It always closes the loading dialog, then on
 * success disables submit and closes ServiceActivity two seconds later; on failure it shows the
 * error and leaves submit usable.
 */
package norleria.com.aljzApp.activitys;

import android.os.Handler;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

class ServiceSubmitSaveListener extends SaveListener {
    final ServiceSubmitClickListener listener;

    ServiceSubmitSaveListener(ServiceSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(Object result, BmobException e) {
        onSaveResult((String) result, e);
    }

    @Override
    public void done(Object result, Object e) {
        onSaveResult((String) result, (BmobException) e);
    }

    public void onSaveResult(String objectId, BmobException e) {
        listener.activity.loadingDialog.dismiss();
        if (e == null) {
            listener.activity.showToast("提交数据成功！");
            listener.activity.submitButton.setEnabled(false);
            // new Handler() posts to the looper of the thread running this callback, and submit
            // stays disabled during the delay so a second tap cannot save again.
            new Handler().postDelayed(new DelayedFinishTask(this), 2000);
        } else {
            listener.activity.showToast("提交数据失败：" + e.getMessage() + "," + e.getErrorCode());
        }
    }
}
