/*
 * Scroll view whose first content child is a header that stretches when the user drags down at the
 * top and springs back on release. onMeasure sets the header's resting height once. onTouchEvent
 * turns the drag into setT(-drag / 4), which pins the scroll at 0 and grows the header. On
 * ACTION_UP, an ObjectAnimator drives setT back toward 0 through the "t" property. While not
 * zooming, scrolling moves the header down by half the scroll distance for a parallax effect.
 */
package norleria.com.aljzApp.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomScrollView extends ScrollView {
    private ViewGroup zoomView;
    private LinearLayout contentLayout;

    private int screenHeight;
    private int maxZoomHeight;
    private int scrollOffset = 0;

    private float startY = 0;
    private float downX, downY;
    private float offsetY = 0;
    private float deltaX, deltaY;
    private ObjectAnimator restoreAnimator;
    private boolean zooming, hasStartY, intercepting, initialized;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No edge glow is drawn while the header stretches.
        setOverScrollMode(OVER_SCROLL_NEVER);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        // Resting header height is half the screen minus 90dp; for example, a 1920px screen at
        // density 3 gives 960 - 270 = 690px.
        this.maxZoomHeight = screenHeight/2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only on the first measure. It expects the first child to be a LinearLayout whose
        // own first child is a ViewGroup.
        if(!initialized) {
            this.contentLayout = ((LinearLayout) this.getChildAt(0));
            this.zoomView = (ViewGroup) contentLayout.getChildAt(0);
            this.zoomView.getLayoutParams().height = maxZoomHeight;
            this.initialized = true;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (this.zooming) {
                    this.restoreZoom();
                    this.zooming = false;
                }
                this.hasStartY = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A zoom starts only when the last reported scroll position is at or above the
                // top. startY is captured on the first MOVE of the gesture, so offsetY is the drag
                // since then.
                if (this.scrollOffset <= 0) {
                    if (!this.hasStartY) {
                        this.startY = ev.getY();
                        this.hasStartY = true;
                    }
                    this.offsetY = ev.getY() - this.startY;
                    if (this.offsetY > 0.0F) {
                        this.zooming = true;
                        // The cast happens before the division: offsetY 200.7 gives -200 / 4 =
                        // -50, so the header grows by 50px.
                        this.setT((int)(- offsetY) / 4);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Public so ObjectAnimator can reach it through the property "t". Only a negative num changes
     * the height, growing it by num's magnitude, but the scroll is reset to the top on every call.
     */
    public void setT(int num) {
        this.scrollTo(0, 0);
        if (num < 0) {
            this.zoomView.getLayoutParams().height = this.maxZoomHeight - num;
            this.zoomView.requestLayout();
        }
    }

    private void restoreZoom() {
        if (this.restoreAnimator == null || !this.restoreAnimator.isRunning()) {
            // Animates from the last drag value to 0 over 150 ms, and is skipped while a previous
            // restore is still running.
            this.restoreAnimator = ObjectAnimator.ofInt(this, "t", new int[]{(int)(- offsetY) / 4, 0});
            this.restoreAnimator.setDuration(150L);
            this.restoreAnimator.start();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.scrollOffset = t;
        // Parallax: t = 300 shifts the header 150px. The header stops updating once t passes
        // maxZoomHeight.
        if(t <= this.maxZoomHeight && t >= 0 && !this.zooming) {
            this.zoomView.setTranslationY(t / 2);
        }

        // While zooming, any scroll is undone so the content stays at the top.
        if(this.zooming) {
            this.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getX();
                this.downY = ev.getY();
                this.intercepting = false;
                // There is no break, so the DOWN case falls into the MOVE case. There the deltas
                // are zero, so the down event itself is never intercepted.
                super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                this.deltaX = ev.getX() - this.downX;
                this.deltaY = ev.getY() - this.downY;
                // Takes the gesture from child views once the vertical movement exceeds the system
                // touch slop.
                if (Math.abs(deltaY) > ViewConfiguration.get(this.getContext()).getScaledTouchSlop()) {
                    this.intercepting = true;
                } else {
                    this.intercepting = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.intercepting = false;
                break;
        }
        return intercepting;
    }
}
