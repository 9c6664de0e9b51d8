/*
 * Runs one tick of the start screen countdown on the UI thread. It shows the new value while it
 * stays above zero, and at zero or below it cancels the timer and moves on.
 */
package norleria.com.aljzApp.activitys;

class CountdownTickTask implements Runnable {
    final CountdownTimerTask task;
    CountdownTickTask(CountdownTimerTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.remainingSeconds--;
        // Example: from 2 the tick shows 1, and the next tick reaches 0 and leaves.
        if (task.activity.remainingSeconds > 0) {
            task.activity.skipText.setText("" + task.activity.remainingSeconds);
        }
        if (task.activity.remainingSeconds <= 0) {
            task.activity.countdownTimer.cancel();
            task.activity.toNextActivity();
        }
    }
}
