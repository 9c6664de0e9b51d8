/*
 * Tracks the upload of an attestation photo. Progress goes into progressText, and on success the
 * uploaded BmobFile is passed to saveAttestationImage.
 */
package norleria.com.aljzApp.activitys.me;

import android.view.View;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

class PhotoUploadListener extends UploadFileListener {
    final AttestationActivity activity;
    final BmobFile file;

    PhotoUploadListener(AttestationActivity activity, BmobFile file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void done(BmobException exception) {
        // On success the dialog stays open for the save step. Only a failure closes it here.
        if (exception == null) {
            activity.saveAttestationImage(file);
            activity.progressText.setVisibility(View.GONE);
        } else {
            activity.loadingDialog.dismiss();
            activity.showToast("上传失败：请重试!" + exception.getMessage() + "," + exception.getErrorCode());
        }
    }

    @Override
    public void onProgress(Integer progress) {
        // The number is appended after the percent sign, so a progress of 42 ends the label with
        // %42.
        activity.progressText.setText("上传进度为: %" + progress);
    }
}
