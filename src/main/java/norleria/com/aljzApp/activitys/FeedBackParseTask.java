/*
 * Runnable for FeedBackActivity's parse thread; it only calls loadCityData on the activity held by
 * the handler.
 */
package norleria.com.aljzApp.activitys;

class FeedBackParseTask implements Runnable {

    final FeedBackMessageHandler handler;

    FeedBackParseTask(FeedBackMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.loadCityData();
    }
}
