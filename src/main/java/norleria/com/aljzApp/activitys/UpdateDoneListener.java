/*
 * Completes publishing in FeedBackActivity after the post's image update: success logs and calls
 * onPublishSuccess, while failure dismisses the loading dialog and shows the error message in a
 * toast.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

class UpdateDoneListener extends UpdateListener {
    final FeedBackActivity activity;

    UpdateDoneListener(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A failed update leaves the post saved without its images, and is said.
     */
    @Override
    public void done(BmobException e) {
        if (e == null) {
            Log.i("bmob", "更新成功");
            this.activity.onPublishSuccess();
        } else {
            this.activity.loadingDialog.dismiss();
            this.activity.showToast("图片上传失败：" + e.getMessage());
        }
    }
}
