/*
 * Closes the withdraw activity that the save listener refers to; WithdrawSaveListener posts it
 * with a 500 ms delay after a successful save.
 */
package norleria.com.aljzApp.activitys.me;

class FinishActivityRunnable implements Runnable {

    final WithdrawSaveListener saveListener;

    FinishActivityRunnable(WithdrawSaveListener saveListener) {

        this.saveListener = saveListener;
    }

    @Override
    public void run() {
        this.saveListener.activity.finish();
    }
}
