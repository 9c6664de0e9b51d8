package me.lxz.photopicker.camera;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the lxz photopicker library's camera capture (no registry serves it; the tree's
 * shortened names are kept). The camera is a device this machine lacks: {@link #a()} takes no
 * photo, so the callback is never called. The app only uses it below API 19.
 */
public class j {

    final d mode;
    e callback;

    j(d mode) {
        this.mode = mode;
    }

    /**
     * A capture in the given mode.
     */
    public static j a(Context context, d mode) {
        return new j(mode);
    }

    /**
     * Sets the callback that receives the captured files.
     */
    public j a(e callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts the capture: without a camera nothing is captured.
     */
    public void a() {
        Log.i("photopicker", "no camera: " + mode + " captures nothing");
    }
}
