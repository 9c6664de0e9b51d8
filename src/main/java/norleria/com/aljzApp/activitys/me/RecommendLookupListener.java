/*
 * Receives the current user's Recommend lookup during a withdrawal and passes the first row to
 * checkBalance. When no row comes back, the user is asked to log in again. The dialog closes
 * before any outcome.
 */
package norleria.com.aljzApp.activitys.me;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Recommend;

class RecommendLookupListener extends FindListener<Recommend> {

    final WithdrawActivity activity;

    RecommendLookupListener(WithdrawActivity activity) {

        this.activity = activity;
    }

    @Override
    public void done(List<Recommend> list, BmobException e) {
        activity.loadingDialog.dismiss();
        if (e == null) {
            if (list == null || list.isEmpty()) {
                activity.showToast("查询失败，请重新登录重试");
            } else {
                Recommend recommend = list.get(0);
                activity.checkBalance(recommend);
            }
        } else {
            activity.showToast("请求失败");
        }
    }


}
