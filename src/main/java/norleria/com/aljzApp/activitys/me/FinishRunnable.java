/*
 * When run, closes the held BindActivity, on whatever thread it is posted to.
 */
package norleria.com.aljzApp.activitys.me;

class FinishRunnable implements Runnable {
    final BindActivity activity;

    FinishRunnable(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
