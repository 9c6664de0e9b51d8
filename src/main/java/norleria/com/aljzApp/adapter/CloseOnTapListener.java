/*
 * Finishes the activity that hosts the image pager when the zoomable image is tapped; the
 * adapter's context must be an Activity.
 */
package norleria.com.aljzApp.adapter;

import android.app.Activity;
import android.view.View;

class CloseOnTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    final ImagePagerAdapter adapter;

    CloseOnTapListener(ImagePagerAdapter imagePagerAdapter) {
        this.adapter = imagePagerAdapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        ((Activity) adapter.context).finish();
    }
}
