/*
 * Runs on the Timer's thread and posts a LoginCountdownTick to the UI thread, where views may be
 * updated.
 */
package norleria.com.aljzApp.activitys;

import java.util.TimerTask;

class LoginCountdownTask extends TimerTask {

    final LoginActivity activity;

    LoginCountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LoginCountdownTick(this));
    }
}
