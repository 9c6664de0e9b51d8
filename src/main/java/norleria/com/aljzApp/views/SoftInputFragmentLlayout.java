/*
 * FrameLayout that reports the soft keyboard showing or hiding from its own height change.
 * onSizeChanged calls the listener's onShow when the new height is smaller than the old one and
 * onHide otherwise; nothing happens when no listener is set.
 */
package norleria.com.aljzApp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class SoftInputFragmentLlayout extends FrameLayout {
    private SoftInputListener listener;

    public void setListener(SoftInputListener listener) {
        this.listener = listener;
    }

    public SoftInputFragmentLlayout(Context context) {
        super(context);
    }

    public SoftInputFragmentLlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftInputFragmentLlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(listener != null) {
            // Any shrink counts as shown. An equal height, the first layout (oldh 0) or a
            // width-only change all call onHide.
            if(oldh > h) {
                Log.i("SoftInputFragmentLlayout", "onSizeChanged: show");
                listener.onShow();
            } else {
                Log.i("SoftInputFragmentLlayout", "onSizeChanged: hidden");
                listener.onHide();
            }
        }
    }

    public interface SoftInputListener {
        void onShow();
        void onHide();
    }
}
