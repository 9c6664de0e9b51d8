package com.bm.library;

import android.graphics.RectF;

/**
 * Stand-in for the bm PhotoView library's view state: where a PhotoView and the image it shows
 * stood on the screen, so that another PhotoView can animate from or to that place.
 */
public class Info {

    /** The view's bounds, in screen coordinates. */
    final RectF rect;
    /** The shown image's bounds, in screen coordinates (empty when there is no image yet). */
    final RectF imgRect;

    Info(RectF rect, RectF imgRect) {
        this.rect = rect;
        this.imgRect = imgRect;
    }
}
