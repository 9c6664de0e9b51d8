/*
 * Any click on this view opens SuggestionActivity's discard dialog through showDiscardDialog.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

class SuggestionSubmitClickListener implements View.OnClickListener {
    final SuggestionActivity activity;
    SuggestionSubmitClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDiscardDialog();
    }
}
