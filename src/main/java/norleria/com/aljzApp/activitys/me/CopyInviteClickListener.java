/*
 * Click handler that calls the user home activity's copyInviteCode, which puts the current user's
 * object id on the clipboard.
 */
package norleria.com.aljzApp.activitys.me;

import android.view.View;

class CopyInviteClickListener implements View.OnClickListener {

    final UserHomeActivity activity;


    CopyInviteClickListener(UserHomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.copyInviteCode();
    }
}
