/*
 * Moves the image with the finger and tells a tap apart from a drag. onTouchEvent keeps the raw
 * point of the down event and the view's translation at that moment, switches to dragging once the
 * finger has gone past touch slop, and from then sets the translation from the total distance
 * moved. On release without a drag it calls performClick, which runs the normal click handling and
 * then the ClickListener.
 */
package norleria.com.aljzApp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Image floating over the main screen (MainActivity loads a GIF into it). Dragging moves it; a tap
 * without a drag reports onClick to the ClickListener.
 */
public class FloatView extends ImageView {
    private ClickListener clickListener;
    /**
     * Raw screen coordinates are used because coordinates relative to the view would shift as the
     * view itself moves under the finger.
     */
    private float downX, downY, startTranslationX, startTranslationY;
    private boolean dragging;

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A move within touch slop still counts as a tap.
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    // The start offset plus the total travel is used rather than adding each
                    // event's step. Example: start 20, down at raw x 100, now at 130 gives a
                    // translation of 50.
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                break;
        }
        // Returning true takes the whole gesture, so the MOVE and UP events keep coming here.
        return true;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener first. A set ClickListener makes the result
        // true even when super found nothing to handle the click.
        boolean handled = super.performClick();
        if (clickListener != null) {
            clickListener.onClick();
            return true;
        }
        return handled;
    }

    public interface ClickListener {
        void onClick();
    }
}
