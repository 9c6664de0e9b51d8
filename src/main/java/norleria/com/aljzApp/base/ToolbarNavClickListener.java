/*
 * Navigation listener that finishes its activity only if it is not already finishing, so repeated
 * taps cause one finish and one exit transition.
 */
package norleria.com.aljzApp.base;

import android.view.View;

class ToolbarNavClickListener implements View.OnClickListener {
    final ToolBarBaseActivity activity;

    ToolbarNavClickListener(ToolBarBaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
