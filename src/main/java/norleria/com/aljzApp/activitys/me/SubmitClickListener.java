/*
 * Passes every click to RequestCodeActivity.submit and ignores which view was clicked.
 */
package norleria.com.aljzApp.activitys.me;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final RequestCodeActivity activity;

    SubmitClickListener(RequestCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
