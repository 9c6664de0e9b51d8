/*
 * Click handler that passes its fixed row position to the post adapter's item-click listener, or
 * does nothing.
 */
package norleria.com.aljzApp.adapter;

import android.view.View;

@SuppressWarnings({"unchecked", "unused"})
class PostItemClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position ;

    PostItemClickListener(PostAdapter postAdapter, int pos) {
        this.adapter = postAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(this.position);
        }
    }
}
