/*
 * Batch upload callback for FeedBackActivity's post images: once the uploaded URL count matches
 * filePaths, it hands the uploaded files to updatePostImages, and an error dismisses the loading
 * dialog and shows the message.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadBatchListener;

import java.util.List;

/**
 * postId is passed unchanged to updatePostImages once the batch completes.
 */
class UploadListener implements UploadBatchListener {
    final FeedBackActivity activity;
    final List filePaths;
    final String postId;

    UploadListener(FeedBackActivity activity, List filePaths, String postId) {
        this.activity = activity;
        this.filePaths = filePaths;
        this.postId = postId;
    }

    @Override
    public void onSuccess(List<BmobFile> files, List<String> urls) {
        // proceed only once every file has been uploaded
        if (urls.size() == this.filePaths.size()) {
            this.activity.updatePostImages(files, this.postId);
        }
    }

    @Override
    public void onProgress(int curIndex, int curPercent, int total, int totalPercent) {
    }

    @Override
    public void onError(int statuscode, String errormsg) {
        this.activity.loadingDialog.dismiss();
        this.activity.showToast("图片上传失败：" + errormsg);
    }
}
