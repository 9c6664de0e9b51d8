/*
 * Posted with a delay after a successful service submission; it closes the ServiceActivity reached
 * through the save listener's click listener.
 */
package norleria.com.aljzApp.activitys;

class DelayedFinishTask implements Runnable {

    final ServiceSubmitSaveListener host;
    DelayedFinishTask(ServiceSubmitSaveListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.listener.activity.finish();
    }
}
