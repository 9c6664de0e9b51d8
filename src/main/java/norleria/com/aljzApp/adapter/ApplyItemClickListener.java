/*
 * Click handler that passes its fixed row position to the owning adapter's item-click listener,
 * and does nothing if none is set.
 */
package norleria.com.aljzApp.adapter;

import android.view.View;

@SuppressWarnings({"unchecked", "unused"})
class ApplyItemClickListener implements View.OnClickListener {

    final ApplyManageAdapter adapter;
    final int position ;

    ApplyItemClickListener(ApplyManageAdapter applyManageAdapter, int pos) {
        this.adapter = applyManageAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(this.position);
        }
    }
}
