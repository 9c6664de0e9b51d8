/*
 * Click handler that passes the row position it was built with to the owning adapter's delete
 * listener, and does nothing if none is set.
 */
package norleria.com.aljzApp.adapter;

import android.view.View;

@SuppressWarnings({"unchecked", "unused"})
class ApplyDeleteClickListener implements View.OnClickListener {

    final ApplyManageAdapter adapter;
    final int position ;

    ApplyDeleteClickListener(ApplyManageAdapter applyManageAdapter, int pos) {
        this.adapter = applyManageAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        if(adapter.deleteListener != null) {
            adapter.deleteListener.onDelete(this.position);
        }
    }
}
