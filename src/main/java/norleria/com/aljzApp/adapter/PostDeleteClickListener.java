/*
 * Click handler that passes its fixed row position to the post adapter's delete listener, and does
 * nothing if none is set.
 */
package norleria.com.aljzApp.adapter;

import android.view.View;

@SuppressWarnings({"unchecked", "unused"})
class PostDeleteClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position ;

    PostDeleteClickListener(PostAdapter postAdapter, int pos) {
        this.adapter = postAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(final View v) {
        if(adapter.deleteListener != null) {
            adapter.deleteListener.onDelete(this.position);
        }
    }

}
