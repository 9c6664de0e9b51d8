/*
 * Ends the login screen: it closes the loading dialog, opens MainActivity and finishes this
 * activity so back does not return to login.
 */
package norleria.com.aljzApp.activitys;

class LoginFinishTask implements Runnable {

    final UserLoginConfigActivity activity;

    LoginFinishTask(UserLoginConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        activity.startActivityWithAnim(MainActivity.class);
        activity.finish();
    }
}
