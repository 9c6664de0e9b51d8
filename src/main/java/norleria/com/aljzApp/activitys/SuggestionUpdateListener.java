package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Finishes the suggestion flow once the file list update succeeds; a failed update is said.
 */
class SuggestionUpdateListener extends UpdateListener {
    final SuggestionUploadListener parent;

    SuggestionUpdateListener(SuggestionUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            parent.activity.onSubmitSuccess();
        } else {
            // The suggestion is saved, but its images are not linked to it.
            parent.activity.loadingDialog.dismiss();
            parent.activity.showToast("图片上传失败：" + e.getMessage());
        }
    }
}
