/*
 * Builds and saves an application for the post shown in DetailActivity once the server time
 * arrives, since the record's date comes from that time. The Apply is filled from the current user
 * and the post, then saved with ApplySaveListener, which ends the flow. If getting the time fails,
 * goText is re-enabled, the loading dialog closes and the error is shown.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import norleria.com.aljzApp.model.Apply;

class ServerTimeQueryListener extends QueryListener {
    final DetailActivity activity;

    ServerTimeQueryListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Object result, BmobException e) {
        onTimeResult((Long) result, e);
    }


    public void onTimeResult(Long serverTime, BmobException e) {
        if (e == null) {
            // The server time is in seconds, so multiplying by 1000L gives milliseconds; the
            // yyyy-MM-dd day uses the device's default time zone.
            long timestamp = serverTime * 1000L;
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
            Log.i("bmob", "当前服务器时间为:" + date);
            Apply apply = new Apply();
            apply.setAuthor(activity.currentUser);
            apply.setPost(activity.post);
            apply.setDate(date);
            // postKey stores the post's objectId as a plain string next to the post pointer.
            apply.setPostKey(activity.post.getObjectId());
            // A fallback header URL is used when the user has no header icon or the icon has no
            // file URL, and the nick name falls back to 匿名.
            apply.setApplyAuthorHeaderImgUrl(activity.currentUser.getHeaderIcon() == null ? "http://files.example/default_header.jpg" :
                    (activity.currentUser.getHeaderIcon().getFileUrl() == null ? "http://files.example/default_header.jpg"
                            : activity.currentUser.getHeaderIcon().getFileUrl()));
            apply.setApplyAuthorNickName(activity.currentUser.getNickName() == null ? "匿名" :
                    activity.currentUser.getNickName());
            apply.setApplyAuthorPhoneNumber(activity.currentUser.getMobilePhoneNumber());
            // City, job type, title, label and pay are copied from the post at this moment, so
            // later edits to the post do not change this record.
            apply.setCity(activity.post.getCity());
            apply.setJobType(activity.post.getJobType());
            apply.setTitle(activity.post.getTitle());
            apply.setLabel(activity.post.getLabel());
            apply.setMoenyCount(activity.post.getMoenyCount());
            apply.setMoneyType(activity.post.getMoneyType());

            apply.save(new ApplySaveListener(this));


        } else {
            activity.goText.setEnabled(true);
            activity.loadingDialog.dismiss();
            activity.showToast("请求失败" + e.getMessage() + "," + e.getErrorCode());
        }
    }

    @Override
    public void done(Object result, Object e) {
        onTimeResult((Long) result, (BmobException) e);
    }
}
