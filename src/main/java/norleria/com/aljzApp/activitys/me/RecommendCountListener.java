/*
 * Shows the current user's own recommend count on BillboardActivity, taken from the first
 * Recommend record found.
 */
package norleria.com.aljzApp.activitys.me;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Recommend;

class RecommendCountListener extends FindListener<Recommend> {
    final BillboardActivity activity;

    RecommendCountListener(BillboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Recommend> list, BmobException exception) {
        // The dialog closes before the result is checked, so an error or an empty result leaves
        // the label unchanged.
        activity.loadingDialog.dismiss();
        Log.i("BillboardActivity", "done: list===> " + list);
        if (exception == null && list != null && !list.isEmpty()) {
            // A null total is shown as 0.
            Integer count = list.get(0).getRecommondTotal();
            activity.selfTotalText.setText("推荐人数: "+(count == null ? "0" : count.toString()));
        }
    }
}
