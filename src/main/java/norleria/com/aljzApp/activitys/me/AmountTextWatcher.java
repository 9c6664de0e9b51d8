package norleria.com.aljzApp.activitys.me;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed amount in the activity's money field (0 when empty or not a number) and enables
 * the withdraw button only for an amount above 0 with the agreement box checked.
 */
class AmountTextWatcher implements TextWatcher {
    final WithdrawActivity activity;

    AmountTextWatcher(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            activity.money = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            activity.money = 0;
        }
        activity.tv_withdraw.setEnabled(activity.money > 0 && activity.checkbox.isChecked());
    }
}
