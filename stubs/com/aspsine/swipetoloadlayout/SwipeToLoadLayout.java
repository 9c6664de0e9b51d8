/*
 * Wraps a scrolling target so that a pull at its top or bottom starts a refresh or a load-more.
 * onInterceptTouchEvent and onTouchEvent follow the drag and move the target by setOffset.
 * finishDrag then hands over to setRefreshing or setLoadingMore, which set the flags the touch
 * code checks and post the listener calls to the main thread.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the SwipeToLoadLayout library (not served by a registry): a ViewGroup around the
 * child with id {@code swipe_target}, which fills it, and an optional footer with id
 * {@code swipe_load_more_footer} under it. A pull down at the top of the target starts a refresh, a
 * pull up at its bottom a load-more (the footer then shows under the moved-up target);
 * setRefreshing(true) / setLoadingMore(true) start them from code. The listeners are called on the
 * main thread once the state is set; setRefreshing(false) / setLoadingMore(false) end them.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** The pull that starts a refresh or a load-more. */
    private final int triggerOffset;
    private View target;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;
    private float dragStartY;
    private float downY;
    /** How far the target is moved: positive down, negative up. */
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // No refresh header is looked up, so a pull down moves only the target and it springs back
        // when the finger lifts, even when a refresh starts; the library instead keeps its
        // swipe_refresh_header in view while refreshing.
        target = findChild("swipe_target");
        footer = findChild("swipe_load_more_footer");
        for (int i = 0; i < getChildCount(); i++) {
            if (footer == null && getChildAt(i) instanceof SwipeLoadMoreFooterLayout) {
                footer = getChildAt(i);
            }
        }
        if (target == null && getChildCount() > 0) {
            target = getChildAt(0);
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (SwipeToLoadLayout.this.refreshing && onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
            });
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        SwipeLoadMoreFooterLayout trigger = footerTrigger();
        if (loadingMore) {
            if (trigger != null) {
                if (dragging == 0) {
                    trigger.onPrepare();
                }
                trigger.onLoadMore();
            }
            setOffset(-footerHeight());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (SwipeToLoadLayout.this.loadingMore && onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        } else {
            if (trigger != null) {
                trigger.onComplete();
            }
            // The footer shows the end briefly before it is hidden.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!SwipeToLoadLayout.this.loadingMore) {
                        setOffset(0);
                        SwipeLoadMoreFooterLayout trigger = footerTrigger();
                        if (trigger != null) {
                            trigger.onReset();
                        }
                    }
                }
            }, 300);
        }
    }

    private SwipeLoadMoreFooterLayout footerTrigger() {
        return footer instanceof SwipeLoadMoreFooterLayout ? (SwipeLoadMoreFooterLayout) footer : null;
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getMeasuredHeight();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (footer != null) {
            footer.setTranslationY(offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * The target fills the layout, the footer sits just below its bottom edge, any other child at
     * the top.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.layout(left, top, getWidth() - getPaddingRight(), bottom);
            } else if (child == footer) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        if (loadingMore) {
            setOffset(-footerHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    startDragIfPulled(ev.getY());
                }
                if (dragging != 0) {
                    float moved = (ev.getY() - dragStartY) * DRAG_RATE;
                    setOffset(dragging > 0 ? (int) Math.max(0, moved) : (int) Math.min(0, moved));
                    SwipeLoadMoreFooterLayout trigger = footerTrigger();
                    if (dragging < 0 && trigger != null) {
                        trigger.onMove(offset, false, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag();
                return true;
            default:
                return true;
        }
    }

    /**
     * A pull past the touch slop starts a drag when the target cannot scroll further that way and
     * nothing is loading.
     */
    private void startDragIfPulled(float y) {
        if (dragging != 0 || refreshing || loadingMore || target == null) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < -touchSlop && !target.canScrollVertically(1)) {
            dragging = -1;
            SwipeLoadMoreFooterLayout trigger = footerTrigger();
            if (trigger != null) {
                trigger.onPrepare();
            }
        } else {
            return;
        }
        dragStartY = y;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void finishDrag() {
        int pulled = dragging;
        if (pulled == 0) {
            return;
        }
        SwipeLoadMoreFooterLayout trigger = footerTrigger();
        if (pulled < 0 && trigger != null) {
            trigger.onRelease();
        }
        if (pulled > 0) {
            boolean start = offset >= triggerOffset;
            setOffset(0);
            if (start) {
                setRefreshing(true);
            }
        } else if (-offset >= triggerOffset) {
            setLoadingMore(true);
        } else {
            setOffset(0);
            if (trigger != null) {
                trigger.onReset();
            }
        }
        dragging = 0;
    }
}
