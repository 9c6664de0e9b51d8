/*
 * Chooses how an attestation submission goes on, based on the identification flag in the user
 * record fetched from the server. done forwards to handleUserResult, which branches on that flag.
 * False replaces the stored card photo, null uploads directly, and true stops with a toast. Errors
 * close the dialog and show the message with its code.
 */
package norleria.com.aljzApp.activitys.me;

import android.util.Log;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import norleria.com.aljzApp.model.ALUser;

class UserIdentificationQueryListener extends QueryListener<ALUser> {
    final AttestationActivity activity;

    UserIdentificationQueryListener(AttestationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ALUser user, BmobException exception) {
        handleUserResult(user, exception);
    }

    public void handleUserResult(ALUser user, BmobException exception) {
        if (exception == null) {
            // This flag alone selects the branch below, and each of its three values leads to
            // exactly one branch.
            Boolean identification = user.getIdentification();

            // An explicit false passes the stored card photo on to deleteOldThenUpload and
            // leaves the dialog open.
            if (identification != null && !identification) {
                final BmobFile personCardPhoto = user.getPersonCardPhoto();
                activity.deleteOldThenUpload(personCardPhoto);

            } else if (identification == null) {
                // A null flag is handled apart from false, by uploadImage.
                activity.uploadImage();

            } else if (identification != null && identification) {
                // Only this branch and the error branch close the dialog. The other two leave it
                // open for the upload that follows.
                activity.loadingDialog.dismiss();
                activity.showToast("您已通过认证,无需重复提交认证");
            }
        } else {
            activity.loadingDialog.dismiss();
            Log.i("bmob", "失败：" + exception.getMessage() + "," + exception.getErrorCode());
            activity.showToast(exception.getMessage() + ", " + exception.getErrorCode());
        }
    }
}
