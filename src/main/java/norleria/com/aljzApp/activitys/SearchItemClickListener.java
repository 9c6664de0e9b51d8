/*
 * Opens DetailActivity for the tapped search result, passing the entry under the extra key
 * "post_parmas" with the anim0/anim1 transition. A null entry shows an error toast instead.
 */
package norleria.com.aljzApp.activitys;

import android.content.Intent;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;

class SearchItemClickListener implements BaseItemAdapter.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes postList directly, so the list must stay in the adapter's order.
        if (activity.postList.get(position) == null) {
            activity.showToast("\u8bf7\u6c42\u51fa\u9519");
        } else {
            Intent intent = new Intent();
            intent.putExtra("post_parmas", activity.postList.get(position));
            intent.setClass(activity, DetailActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim0, R.anim.anim1);
        }
    }
}
