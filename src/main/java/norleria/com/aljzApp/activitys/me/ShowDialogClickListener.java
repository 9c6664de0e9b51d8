package norleria.com.aljzApp.activitys.me;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final UserHomeActivity activity;

    ShowDialogClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only shows the activity's nickname dialog. The clicked view is ignored.
        activity.nicknameDialog.show();
    }
}
