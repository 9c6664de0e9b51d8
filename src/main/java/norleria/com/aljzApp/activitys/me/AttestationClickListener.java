/*
 * Lets the user pick an identification image only when they are not yet verified. A null
 * identification flag counts as unverified, so only an explicit true shows the already-verified
 * toast.
 */
package norleria.com.aljzApp.activitys.me;

import android.view.View;

class AttestationClickListener implements View.OnClickListener {

    final AttestationActivity activity;

    AttestationClickListener(AttestationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Boolean identification = activity.currentUser.getIdentification();
        if (identification != null && identification) {
            activity.showToast("您已通过认证，无需重新上传图片");
        } else {
            activity.pickImage();
        }
    }

}
