/*
 * A Runnable bound to an image activity whose run method does nothing.
 */
package norleria.com.aljzApp.activitys;

class ImageEmptyRunnable implements Runnable {
    final ImageActivity activity;

    ImageEmptyRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
