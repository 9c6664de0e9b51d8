/*
 * Toggles the back button on each click: displayMode counts clicks, and an odd count shows the
 * button while an even count hides it.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

class ImageToolbarToggleListener implements View.OnClickListener {
    final ImageActivity activity;

    ImageToolbarToggleListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.displayMode++;

        if ((activity.displayMode % 2) == 1) {
            activity.backButton.setVisibility(View.VISIBLE);
        } else {
            activity.backButton.setVisibility(View.GONE);
        }

    }
}
