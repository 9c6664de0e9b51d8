/*
 * Handles the reply to a post-count query from the feedback screen and gates posting on it. Fewer
 * than 100 posts goes on to savePost. A count of 100 or more, a null count or a failed request
 * dismisses the loading dialog and shows a toast.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;

class FeedBackPostCountListener extends CountListener {
    final FeedBackActivity activity;

    FeedBackPostCountListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Integer count, BmobException e) {
        if (e == null) {
            if (count != null && count >= 100) {
                activity.loadingDialog.dismiss();
                activity.showToast("\u4f60\u53d1\u7684\u5e16\u5b50\u6570\u91cf\u4e0d\u80fd\u8d85\u8fc7100\u6761");
            } else if (count != null && count < 100) {
                // The loading dialog is left showing on this branch, unlike the other three.
                activity.savePost();
            } else {
                activity.showToast("\u6570\u636e\u89e3\u6790\u5931\u8d25");
                activity.loadingDialog.dismiss();
            }
        } else {
            activity.loadingDialog.dismiss();
            activity.showToast("\u8bf7\u6c42\u5931\u8d25");
            Log.i("bmob", "\u5931\u8d25\uff1a" + e.getMessage() + "," + e.getErrorCode());
        }

    }
}
