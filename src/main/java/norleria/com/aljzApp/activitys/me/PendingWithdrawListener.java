/*
 * Second step of a withdrawal request. Any Withdraw record found for the user blocks a new
 * request, while an empty or null result moves on to the balance lookup. Errors end the flow, and
 * the loading dialog stays open only on the path that continues.
 */
package norleria.com.aljzApp.activitys.me;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Withdraw;

class PendingWithdrawListener extends FindListener<Withdraw> {

    final ALUser user;
    final WithdrawActivity activity;

    PendingWithdrawListener(WithdrawActivity activity, ALUser user) {

        this.activity = activity;
        this.user = user;
    }

    @Override
    public void done(List<Withdraw> list, BmobException e) {
        if (e == null) {
            if (list == null || list.isEmpty()) {
                activity.checkPendingWithdraw(user);
            } else {
                activity.loadingDialog.dismiss();
                activity.showToast("您的提现已申请，请耐心等待");
            }

        } else {
            activity.loadingDialog.dismiss();
            activity.showToast("请求失败, 请重试");
        }
    }
}
