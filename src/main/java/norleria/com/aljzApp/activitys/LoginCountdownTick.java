/*
 * Advances the resend countdown by one second on the UI thread.
 */
package norleria.com.aljzApp.activitys;

class LoginCountdownTick implements Runnable {

    final LoginCountdownTask task;

    LoginCountdownTick(LoginCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.countdownSeconds--;
        if (task.activity.countdownSeconds >= 0) {
            task.activity.sendCodeView.setText("\u91cd\u65b0\u83b7\u53d6" + task.activity.countdownSeconds + "S");
            task.activity.sendCodeView.setEnabled(false);
        }
        // Starting from 60, the view shows 59 down to 0. Below zero it is re-enabled, the timer
        // and task are cancelled, and the count resets to 60 for the next send.
        if (task.activity.countdownSeconds < 0) {
            task.activity.sendCodeView.setText("\u91cd\u65b0\u83b7\u53d6");
            task.activity.sendCodeView.setEnabled(true);
            if (task.activity.countdownTimer != null) task.activity.countdownTimer.cancel();
            task.activity.countdownTask.cancel();
            task.activity.countdownSeconds = 60;
        }
    }
}
