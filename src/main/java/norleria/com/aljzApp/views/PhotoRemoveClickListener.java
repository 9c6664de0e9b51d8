/*
 * Removes one photo from a PhotoGroupLinearLayout when clicked. The image view's tag holds the
 * photo's path. The path's position in the layout's path list decides which of two row layouts
 * loses the photo view, and the path is then taken out of the list. The layout is then rebuilt
 * from the shortened list, and any total listener is told the new list.
 */
package norleria.com.aljzApp.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

class PhotoRemoveClickListener implements android.view.View.OnClickListener {

    final PhotoGroupLinearLayout layout;
    final ImageView imageView;
    final int index;
    final View photoView;
    final Activity activity;

    PhotoRemoveClickListener(PhotoGroupLinearLayout linearlayout, ImageView imageview, int index, View view, Activity activity) {
        layout = linearlayout;
        imageView = imageview;
        this.index = index;
        photoView = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String path = (String)imageView.getTag();
        if (layout.imagePaths.contains(path)) {
            int j = -1;
            for (int k = 0; k < index; k++) {
                if (path.equals(layout.imagePaths.get(k)))
                    j = k;
            }
            // j is the last position before index whose path matches. Positions 0 to 2 go to the
            // first row, as does -1 when no match is found before index; higher positions go to
            // the second row.
            if (j < 3) {
                layout.group0Layout.removeView(photoView);
            } else {
                layout.group1Layout.removeView(photoView);
            }
            layout.imagePaths.remove(path);
        }
        layout.invalidate();
        // Runs even when the path was not in the list, so the layout is always rebuilt from the
        // current paths.
        layout.setImagePaths(layout.imagePaths, activity);
        if(layout.imageTotalListener != null) {
            layout.imageTotalListener.onImageTotalChanged(layout.imagePaths);
        }
    }
};
