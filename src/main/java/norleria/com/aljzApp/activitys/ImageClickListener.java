/*
 * Opens the image browser for a tapped item, passing ImageBrowseActivity.launch the same list
 * given at construction on every tap, so only the position changes which image it starts on.
 */
package norleria.com.aljzApp.activitys;

import java.util.ArrayList;

import norleria.com.aljzApp.adapter2.BaseItemAdapter;

class ImageClickListener implements BaseItemAdapter.OnItemClickListener {
    final DetailActivity activity;
    final ArrayList imageList;

    ImageClickListener(DetailActivity activity, ArrayList imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public void onItemClick(int position) {
        ImageBrowseActivity.launch(this.activity, this.imageList, position);
    }
}
