/*
 * Closes the image screen on click by finishing its activity; any exception thrown by finish is
 * printed rather than passed on.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

class ImageCloseListener implements View.OnClickListener {
    final ImageActivity activity;

    ImageCloseListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
