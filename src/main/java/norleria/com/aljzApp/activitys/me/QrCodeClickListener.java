/*
 * Click handler that opens EWMActivity through the user home activity's animated start.
 */
package norleria.com.aljzApp.activitys.me;

import android.view.View;

class QrCodeClickListener implements View.OnClickListener {

    final UserHomeActivity activity;


    QrCodeClickListener(UserHomeActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.startActivityWithAnim(EWMActivity.class);
    }
}
