/*
 * Updates the suggestion form whenever the number of chosen images changes, showing the add button
 * only when there are none and showing the count out of six.
 */
package norleria.com.aljzApp.activitys;

import android.view.View;

import java.util.List;

import norleria.com.aljzApp.views.PhotoGroupLinearLayout;

class PhotoCountListener implements PhotoGroupLinearLayout.ImageTotalListener {

    final SuggestionActivity activity;
    PhotoCountListener(SuggestionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onImageTotalChanged(List<String> imagepaths) {
        // Example: three paths set the text to 3/6 and hide the add button, and an empty list
        // shows the button again with 0/6.
        if (imagepaths != null && imagepaths.isEmpty()) {
            activity.addImageButton.setVisibility(View.VISIBLE);
            activity.imageCount.setText("0/6");
        } else {
            activity.imageCount.setText(imagepaths.size() + "/6");
            activity.addImageButton.setVisibility(View.GONE);
        }
    }
}
