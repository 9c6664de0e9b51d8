/*
 * Grid adapter for CheckJobActivity that sets each cell's R.id.tv text from activity.jobs at the
 * same position rather than from the base class's items list, which here is that same list.
 */
package norleria.com.aljzApp.activitys.feedBacks;

import android.content.Context;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.adapter2.ItemViewHolder;

class JobAdapter extends BaseItemAdapter<String> {
    final CheckJobActivity activity;

    JobAdapter(CheckJobActivity activity, List<String> items, Context context, int layoutResId) {
        super(items, context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int pos) {
        holder.setText(R.id.tv, this.activity.jobs.get(pos));
    }
}
