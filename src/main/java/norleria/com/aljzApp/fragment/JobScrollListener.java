package norleria.com.aljzApp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import norleria.com.aljzApp.R;

class JobScrollListener extends RecyclerView.OnScrollListener {
    final JobFragment fragment;

    JobScrollListener(JobFragment jobfragment) {
        fragment = jobfragment;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerview, int newState)
    {
        // Load-more starts only when scrolling has settled to idle and ViewCompat.canScrollVertically(recyclerview, 1) is
        // false. setLoadingMore(true) then shows the indicator.
        super.onScrollStateChanged(recyclerview, newState);
        //在RecyclerView拖动滚动时，保证在滚动到底部时再加载
        if (newState != android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE
                || android.support.v4.view.ViewCompat.canScrollVertically(recyclerview, 1)) {
            return;
        } else {
            //到达底部了
            fragment.swipeLayout.setLoadingMore(true);
            return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
        super.onScrolled(recyclerview, dx, dy);
        // When findFirstVisibleItemPosition() is above 0, the title bar turns opaque white with dark text and the fab hides.
        // At 0 it turns transparent again. The cast needs a LinearLayoutManager.
        if (((LinearLayoutManager) fragment.layoutManager).findFirstVisibleItemPosition() > 0) {
            fragment.tvSearch.setAlpha(1.0F);
            fragment.titleLay.setBackgroundResource(R.color.white);
            fragment.tvCity.setTextColor(fragment.getResources().getColor(R.color.black));
            fragment.hideFab();
            fragment.showRowBackground(fragment.titleLay);
            return;
        } else {
            fragment.tvSearch.setAlpha(0.4F);
            fragment.titleLay.setBackgroundResource(R.color.transparent);
            fragment.tvCity.setTextColor(fragment.getResources().getColor(R.color.white));
            fragment.showFab();
            fragment.hideRowBackground(fragment.titleLay);
            return;
        }
    }
}
