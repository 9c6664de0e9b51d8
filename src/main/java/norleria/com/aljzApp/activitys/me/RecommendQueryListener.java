/*
 * Shows the balance when the withdraw screen opens. The first Recommend row found goes to
 * showMoney, no row shows ¥ 0, and a failed request shows its error message. The loading dialog is
 * closed first in every case.
 */
package norleria.com.aljzApp.activitys.me;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Recommend;

class RecommendQueryListener extends FindListener<Recommend> {
    final WithdrawActivity activity;

    RecommendQueryListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Recommend> list, BmobException e) {
        activity.loadingDialog.dismiss();
        if (e == null) {
            if (list == null || list.isEmpty()) {
                activity.showZeroMoney();
            } else {
                Recommend recommend = list.get(0);
                activity.showMoney(recommend);
            }
        } else {
            activity.showToast("请求失败：" + e.getMessage());
        }
    }
}
