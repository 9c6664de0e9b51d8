/*
 * Receives the result of saving a feedback post. On success the new post id goes to uploadImages
 * with the activity's image paths. On failure the submit view is re-enabled, the dialog dismissed
 * and the error shown.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

class FeedBackSaveListener extends SaveListener<String> {
    final FeedBackActivity activity;

    FeedBackSaveListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(String postId, BmobException e) {
        if (e == null) { //跟新图片
            activity.uploadImages(activity.imagePaths, postId);
        } else {
            // Re-enabling lets the user submit again after a failed save.
            activity.goView.setEnabled(true);
            activity.loadingDialog.dismiss();
            Log.i("FeedBackActivity", "done: errorMsg====> " + e.getMessage()+ ", errorCode====> " + e.getErrorCode());
            activity.showToast("\u63d0\u4ea4\u5931\u8d25" + e.getMessage() + e.getErrorCode());
        }
    }
}
