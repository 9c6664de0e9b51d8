/*
 * Enables the withdraw button only while the agreement box is checked and the activity's money
 * field is above zero; any other combination disables it.
 */
package norleria.com.aljzApp.activitys.me;

import android.widget.CompoundButton;

class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final WithdrawActivity activity;

    AgreeCheckListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && activity.money > 0 && activity.checkbox.isChecked()) {
            activity.tv_withdraw.setEnabled(true);
        } else {
            activity.tv_withdraw.setEnabled(false);
        }
    }

}
