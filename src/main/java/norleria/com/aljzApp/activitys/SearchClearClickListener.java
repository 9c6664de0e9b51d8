/*
 * Empties the search field and hides the soft keyboard through KeyboardUtil, passing the field and
 * the activity it was bound to.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

import norleria.com.aljzApp.util.KeyboardUtil;

class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        KeyboardUtil.hideKeyboard(activity.searchInput, activity);
    }
}
