/*
 * Second step of a sign-up check, using DetailActivity through the ApplyStatisticsQueryListener it
 * was built from: it dismisses the loading dialog, then either reports the error and re-enables
 * goText, stops at the daily limit, or hands the date on to queryApplyStatus.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import org.json.JSONArray;

/**
 * Acts on the sign-up rows returned for today. Fewer than five rows lets it go on to
 * queryApplyStatus for that date.
 */
class SignUpCountListener extends QueryListener<JSONArray> {
    final ApplyStatisticsQueryListener statisticsListener;
    final String date;

    SignUpCountListener(ApplyStatisticsQueryListener applyStatisticsQueryListener, String date) {
        super();
        this.statisticsListener = applyStatisticsQueryListener;
        this.date = date;
    }

    @Override
    public void done(JSONArray jsonArray, BmobException e) {
        this.statisticsListener.activity.loadingDialog.dismiss();
        if (e != null) {
            this.statisticsListener.activity.goText.setEnabled(true);
            this.statisticsListener.activity.loadingDialog.dismiss();
            this.statisticsListener.activity.showToast("请求失败" + e.getMessage() + "," + e.getErrorCode());
            Log.i("DetailActivity", "done: 查询失败1");
        } else if (jsonArray == null) {
            this.statisticsListener.activity.queryApplyStatus(this.date);
        } else {
            // count is the number of returned rows: for example, 4 rows go on to queryApplyStatus,
            // while 5 or more stop with the limit toast, and goText is not re-enabled on that
            // path.
            int count = jsonArray.length();
            Log.i("DetailActivity", "done: content====> " + jsonArray.toString());
            // at most five sign-ups per day
            if (count >= 5) {
                this.statisticsListener.activity.loadingDialog.dismiss();
                this.statisticsListener.activity.showToast("亲~今天报名次数已达5次，明天再来吧");
                return;
            }
            this.statisticsListener.activity.queryApplyStatus(this.date);
        }
    }
}
