/*
 * Gets the server time, turns it into a day string and asks for group-count statistics of Apply
 * records by the current user on that day, passing that day on to SignUpCountListener. If getting
 * the time fails, it re-enables goText, closes the loading dialog and shows the error.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import norleria.com.aljzApp.model.Apply;

/**
 * 要求请求到服务器时间,然后找出指定的内容再做判断
 */
class ApplyStatisticsQueryListener extends QueryListener {
    final DetailActivity activity;

    ApplyStatisticsQueryListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Object object, cn.bmob.v3.exception.BmobException e) {
        onTimeResult((Long) object, e);
    }

    @Override
    public void done(Object object, Object e) {
        onTimeResult((Long) object, (BmobException) e);
    }


    public void onTimeResult(Long serverTime, BmobException e) {
        if (e == null) {
            // serverTime is in seconds, and multiplying by 1000L gives the milliseconds Date
            // expects; the day is formatted in the device's default time zone.
            long timestamp = serverTime * 1000L;
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
            Log.i("bmob", "当前服务器时间为:" + date);

            BmobQuery bmobQuery = new BmobQuery();
            bmobQuery.addWhereEqualTo("date", date);
            bmobQuery.addWhereEqualTo("author", activity.currentUser);
            // setHasGroupCount asks findStatistics to include a count of the matching records in
            // its result.
            bmobQuery.setHasGroupCount(true);
            bmobQuery.findStatistics(Apply.class, new SignUpCountListener(this, date));

        } else {
            activity.goText.setEnabled(true);
            activity.loadingDialog.dismiss();

            activity.showToast("连接服务器失败，报名失败" + e.getMessage() + ", " + e.getErrorCode());

            Log.i("bmob", "获取服务器时间失败:" + e.getMessage());
        }

    }
}
