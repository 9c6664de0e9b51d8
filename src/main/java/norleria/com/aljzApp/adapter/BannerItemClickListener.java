/*
 * Row click handler for the home list. It gives the listener the bind-time position and the holder
 * cast to PostViewHolder. It reads the adapter's itemClickListener when clicked and does nothing
 * if that is null.
 */
package norleria.com.aljzApp.adapter;

import android.view.View;

import norleria.com.aljzApp.holder.MultiTypeViewHolder;
import norleria.com.aljzApp.holder.PostViewHolder;

@SuppressWarnings({"unchecked","unused"})
class BannerItemClickListener implements View.OnClickListener {

    final HomeRecyclerAdapter adapter;
    final int position;
    final MultiTypeViewHolder holder;

    BannerItemClickListener(HomeRecyclerAdapter recyclerAdapter, int pos,
                            MultiTypeViewHolder holder) {
        this.adapter = recyclerAdapter;
        this.position = pos;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        if (adapter.itemClickListener != null) {
            //(PostViewHolder) holder,不是HomeRecyclerAdapter.ViewType.ITEM_VIEW.getValue() 则可能报错
            adapter.itemClickListener.onItemClick(position, (PostViewHolder) holder);
        }

    }
}
