package norleria.com.aljzApp.activitys.me;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

class AttestationUpdateListener extends UpdateListener {
    final AttestationActivity activity;

    AttestationUpdateListener(AttestationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(BmobException exception) {
        // Uploads the new image whether or not deleting the old one failed: the exception is not inspected.
        activity.uploadImage();
    }
}
