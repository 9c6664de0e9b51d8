/*
 * Shows a post's applicant total in applyTotalText when the count query returns; a null count
 * shows as 0, and a failure is only logged.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;

class DetailCountListener extends CountListener {

    final DetailActivity activity;

    DetailCountListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Integer count, BmobException e) {
        // The dialog is closed before the error check, so it closes on failure too.
        activity.loadingDialog.dismiss();
        if (e == null) {
            activity.applyTotalText.setText("已报名人数: " + (count == null ? "0" : count.toString()) + "人");
        } else {
            Log.i("DetailActivity", "失败：" + e.getMessage() + "," + e.getErrorCode());
        }
    }
}
