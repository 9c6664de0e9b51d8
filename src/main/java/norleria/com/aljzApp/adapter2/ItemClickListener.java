/*
 * Forwards a click on a bound row to the adapter's OnItemClickListener with the position captured
 * at bind time, and does nothing when no listener is set.
 */
package norleria.com.aljzApp.adapter2;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
     final int position;
    final BaseItemAdapter adapter;

    ItemClickListener(BaseItemAdapter adapter ,int position) {

        this.adapter=adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
