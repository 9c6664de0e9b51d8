/*
 * When run, closes the activity held by a RecommendSuccessUpdateListener, reaching it through that
 * listener's field.
 */
package norleria.com.aljzApp.activitys.me;

class DelayedFinishRunnable implements Runnable{

    final RecommendSuccessUpdateListener listener;

    DelayedFinishRunnable(RecommendSuccessUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
