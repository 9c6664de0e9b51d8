/*
 * A java.util.Timer runs this off the UI thread, so each tick is handed to runOnUiThread as a
 * CountdownTickTask.
 */
package norleria.com.aljzApp.activitys;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final StartActivity activity;

    CountdownTimerTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickTask(this));
    }
}
