/*
 * ViewPager that catches IllegalArgumentException from its touch handling and intercept checks. It
 * prints the stack trace and reports the event as not handled instead of letting the exception
 * propagate.
 */
package norleria.com.aljzApp.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try
        {
            return super.onTouchEvent(ev);
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
            // Returning false reports the event as not consumed, so the gesture is dropped rather
            // than crashing the view.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try
        {
            return super.onInterceptTouchEvent(ev);
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
