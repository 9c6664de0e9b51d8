/*
 * Watches the WeChat field and switches the bind button on or off after each edit.
 */
package norleria.com.aljzApp.activitys.me;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the bind button only while the WeChat field is not empty.
 */
class WeChatTextWatcher implements TextWatcher {
    final BindActivity activity;

    WeChatTextWatcher(BindActivity activity) {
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
        // Trimming first keeps the button disabled for text made only of spaces; for example, "  "
        // trims to length 0.
        activity.enterButton.setEnabled(s.toString().trim().length() > 0);
    }
}
