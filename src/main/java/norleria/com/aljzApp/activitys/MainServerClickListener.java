/*
 * Opens ServerActivity on click for a signed-in user, or LoginActivity when currentUser is null.
 * currentUser is read at click time, so a later login takes effect.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

class MainServerClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainServerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentUser == null) {
            activity.startActivityWithAnim(LoginActivity.class);
        } else {
            activity.startActivityWithAnim(ServerActivity.class);
        }
    }
}
