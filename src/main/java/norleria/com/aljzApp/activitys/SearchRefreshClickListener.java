/*
 * Shows the loading dialog before calling search, so the dialog is up while the request runs.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

class SearchRefreshClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchRefreshClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show();
        activity.search();
    }
}
