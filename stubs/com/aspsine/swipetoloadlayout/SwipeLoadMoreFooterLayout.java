package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeToLoadLayout library's footer base: the view under the list that a
 * SwipeToLoadLayout tells how a load-more goes. Subclasses show it; here each step does nothing.
 */
public class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A pull up (or a load-more from code) begins. */
    public void onPrepare() {
    }

    /**
     * The list has moved by {@code y} pixels (negative: pulled up).
     */
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    /** The load-more has started. */
    public void onLoadMore() {
    }

    /** The finger has left the screen. */
    public void onRelease() {
    }

    /** The load-more has ended. */
    public void onComplete() {
    }

    /** The footer is hidden again. */
    public void onReset() {
    }
}
