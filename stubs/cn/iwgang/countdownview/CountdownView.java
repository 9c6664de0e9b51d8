package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for the iwgang CountdownView library (no registry serves it): a view showing the time
 * left as "HH:mm:ss" text, counted down once a second with a Handler after {@link #start(long)}.
 */
public class CountdownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };
    /** When the count reaches zero, in SystemClock.elapsedRealtime() time. */
    private long endTime;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from millis milliseconds.
     */
    public void start(long millis) {
        stop();
        endTime = SystemClock.elapsedRealtime() + millis;
        update();
    }

    /**
     * Stops counting; the text keeps the time last shown.
     */
    public void stop() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * Shows the time left, rounded up to whole seconds, and plans the next change.
     */
    private void update() {
        long left = Math.max(0, endTime - SystemClock.elapsedRealtime());
        long seconds = (left + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (left > 0) {
            handler.postDelayed(tick, left % 1000 == 0 ? 1000 : left % 1000);
        }
    }
}
