/*
 * Watches the service list scroll. When scrolling stops at the bottom it switches on load-more,
 * and it hides or shows the floating button depending on whether the first row is still at the
 * top.
 */
package norleria.com.aljzApp.fragment;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ServerScrollListener extends RecyclerView.OnScrollListener {
    final ServerFragment fragment;

    ServerScrollListener(ServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The check runs only when scrolling has stopped, not on every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // reached the bottom: start loading the next page
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                fragment.swipeLayout.setLoadingMore(true);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast holds because ServerFragment always builds a LinearLayoutManager.
        LinearLayoutManager linearManager = (LinearLayoutManager) fragment.layoutManager;
        int firstPosition = linearManager.findFirstVisibleItemPosition();
        // Any first visible position past 0 hides the button; 0, or -1 when the list has no rows,
        // shows it again.
        if (firstPosition > 0) {
            fragment.hideFab();
        } else {
            fragment.showFab();
        }
    }
}
