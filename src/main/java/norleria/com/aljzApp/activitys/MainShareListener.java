/*
 * Forwards a click on the floating view straight to MainActivity.share, with no checks.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.views.FloatView;

class MainShareListener implements FloatView.ClickListener {
    final MainActivity activity;

    MainShareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.share();
    }
}
