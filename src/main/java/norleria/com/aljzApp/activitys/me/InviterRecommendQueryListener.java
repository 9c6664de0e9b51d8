/*
 * Looks at the Recommend records found for an inviter. The first record's objectId goes on to
 * increaseRecommendTotal, and the loading dialog stays open for that next step.
 */
package norleria.com.aljzApp.activitys.me;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Recommend;

class InviterRecommendQueryListener extends FindListener<Recommend> {
    final RequestCodeActivity activity;

    InviterRecommendQueryListener(RequestCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Recommend> list, BmobException exception) {
        if (exception == null) {
            // An empty list means the inviter has no Recommend record, so the dialog closes with a
            // failure toast.
            if (list.isEmpty()) {
                activity.loadingDialog.dismiss();
                activity.showToast("对方数据异常,推荐失败");
            } else {
                String objectId = list.get(0).getObjectId();
                activity.increaseRecommendTotal(objectId);
            }
        } else {
            // On error the dialog closes and the failure is only logged, never shown to the user.
            activity.loadingDialog.dismiss();
            Log.i("bmob", "失败：" + exception.getMessage() + "," + exception.getErrorCode());
        }
    }
}
