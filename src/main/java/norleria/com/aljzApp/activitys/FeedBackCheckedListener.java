/*
 * Ties FeedBackActivity's goView to a checkbox: checking the box enables goView and unchecking it
 * disables goView, so the view works only while the box is checked.
 */
package norleria.com.aljzApp.activitys;

import android.widget.CompoundButton;

class FeedBackCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final FeedBackActivity activity;

    FeedBackCheckedListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.goView.setEnabled(true);
        } else {
            activity.goView.setEnabled(false);
        }
    }
}
