/*
 * Checks whether the current user already applied for this post: with no match it goes on to
 * checkServerTime, and otherwise it stops the flow with a toast.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Apply;

class DetailApplyCheckListener extends FindListener<Apply> {
    final DetailActivity activity;

    DetailApplyCheckListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Apply> list, BmobException e) {
        if (e == null) {

            // A null list and an empty list both mean there is no earlier application.
            if (list == null || (list != null && list.isEmpty())) {
                activity.checkServerTime();
            } else {
                activity.loadingDialog.dismiss();
                activity.goText.setEnabled(false);
                activity.showToast("亲~您已经申请过该职位啦！");
            }

        } else {
            // After a query error goText is enabled again so the user can retry; the dialog is
            // closed in every branch except the one that continues.
            activity.goText.setEnabled(true);
            activity.loadingDialog.dismiss();
            activity.showToast("服务器请求失败" + e.getMessage() + "," + e.getErrorCode());
        }
    }
}
