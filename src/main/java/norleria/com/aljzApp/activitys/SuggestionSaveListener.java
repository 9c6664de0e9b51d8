/*
 * Handles the result of saving the suggestion text: on success it goes on to upload the selected
 * images, and otherwise it re-enables submit, closes the loading dialog and asks for a retry.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

class SuggestionSaveListener extends SaveListener {
    final SuggestionActivity activity;

    SuggestionSaveListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Object result, BmobException e) {
        onSaveResult((String) result, e);
    }

    @Override
    public void done(Object result, Object e) {
        onSaveResult((String) result, (BmobException) e);
    }

    public void onSaveResult(String objectId, BmobException e) {
        if (e == null) {
            // The loading dialog stays open here, and the upload and update listeners close it on
            // failure.
            activity.uploadImages(activity.selectedImages);
        } else {
            activity.submitButton.setEnabled(true);
            activity.loadingDialog.dismiss();
            activity.showToast("提交失败，请重试");
        }
    }

}
