package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's load-more callback: a load-more has started.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
