/*
 * Updates the activity's word count label after every edit to the feedback text, so it always
 * shows the current length against a fixed 200.
 */
package norleria.com.aljzApp.activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the number of characters typed in the feedback text as "n/200".
 */
class SuggestionTextWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 200;
    final SuggestionActivity activity;

    SuggestionTextWatcher(SuggestionActivity activity) {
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
        // Runs after each change, so pasting and deleting also update the label; for example, 15
        // characters give "15/200".
        activity.wordCount.setText(s.length() + "/" + MAX_LENGTH);
    }
}
