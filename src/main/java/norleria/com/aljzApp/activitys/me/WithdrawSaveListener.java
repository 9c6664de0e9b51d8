/*
 * Completes a withdrawal request. done casts the save result to String and passes it to
 * onSaveResult, which closes the dialog. On success it clears the amount and schedules
 * FinishActivityRunnable after 500 ms; a failure only shows a toast.
 */
package norleria.com.aljzApp.activitys.me;

import android.os.Handler;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

class WithdrawSaveListener extends SaveListener {

    final WithdrawActivity activity;

    WithdrawSaveListener(WithdrawActivity activity) {

        this.activity = activity;
    }


    @Override
    public void done(Object result, BmobException exception) {
        onSaveResult((String) result, exception);
    }


    public void onSaveResult(String s, BmobException e) {
        this.activity.loadingDialog.dismiss();
        if (e == null) {
            this.activity.showToast("申请提现成功，请等待提现结果");
            this.activity.et_Money.setText("");
            new Handler().postDelayed(new FinishActivityRunnable(this), 500);
        } else {
            activity.showToast("申请提现失败");
        }
    }

}
