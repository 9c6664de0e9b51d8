package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's refresh callback: a refresh has started.
 */
public interface OnRefreshListener {
    void onRefresh();
}
