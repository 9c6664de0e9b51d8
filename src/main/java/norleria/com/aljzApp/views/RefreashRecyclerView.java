/*
 * RecyclerView whose touch handling can be switched off with setAbleTouchScroll. When it is off,
 * onTouchEvent returns false without passing the event to RecyclerView, so the view neither
 * scrolls nor consumes the touch. fingerLifted records whether the latest handled event was
 * ACTION_UP.
 */
package norleria.com.aljzApp.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RefreashRecyclerView extends RecyclerView {
    private boolean ableTouchScroll;
    private boolean fingerLifted;

    public RefreashRecyclerView(Context context) {
        super(context);
        this.ableTouchScroll = true;
        this.fingerLifted = false;
    }

    public RefreashRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ableTouchScroll = true;
        this.fingerLifted = false;
    }

    public RefreashRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ableTouchScroll = true;
        this.fingerLifted = false;
    }

    public void setAbleTouchScroll(boolean ableTouchScroll) {
        this.ableTouchScroll = ableTouchScroll;
    }

    private void setUpFinger(boolean has) {
        this.fingerLifted = has;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean endRe = false;
        // Cleared on every event, so it is true only right after an ACTION_UP that reached the
        // switch below, and never while touch is disabled.
        setUpFinger(false);
        if (!this.ableTouchScroll)
            return endRe;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                setUpFinger(true);
                break;
        }
        return super.onTouchEvent(ev);
    }
}
