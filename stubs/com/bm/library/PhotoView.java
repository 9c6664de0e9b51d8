package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Stand-in for the bm PhotoView library (not served by a registry): an ImageView that, once
 * {@link #enable()}d, fits its image in the view and zooms it with a pinch or a double tap (between
 * 1x and the maximum scale), pans it while zoomed, and reports a single tap as a click.
 * {@link #getInfo()} records where the view and its image stand; animaFrom / animaTo run a short
 * scale-and-move animation from or to such a place.
 */
public class PhotoView extends ImageView {

    private boolean enabled;
    private int animaDuring = 340;
    private float maxScale;
    private float scale = 1f;
    private Interpolator interpolator = new DecelerateInterpolator();
    /** Fits the image in the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the fit. */
    private final Matrix userMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : maxScale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    userMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * Turns on the zoom gestures.
     */
    public void enable() {
        enabled = true;
        setScaleType(ScaleType.MATRIX);
        applyMatrix();
    }

    public void setAnimaDuring(int during) {
        animaDuring = during;
    }

    public int getAnimaDuring() {
        return animaDuring;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Where this view and its image stand on the screen now.
     */
    public Info getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        RectF rect = new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        RectF imgRect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            imgRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(imgRect);
            imgRect.offset(location[0] + getPaddingLeft(), location[1] + getPaddingTop());
        }
        return new Info(rect, imgRect);
    }

    /**
     * Animates the image from the place in {@code from} to where it stands now.
     */
    public void animaFrom(Info from) {
        anima(from, true, null);
    }

    /**
     * Animates the image from where it stands to the place in {@code to}, then runs {@code end}.
     */
    public void animaTo(Info to, Runnable end) {
        anima(to, false, end);
    }

    /**
     * Scales and moves the whole view (pivot at its top left) so that its image covers the other
     * image's place. An empty place (no image, or not laid out yet) keeps the view where it is.
     */
    private void anima(Info other, boolean from, Runnable end) {
        Info now = getInfo();
        float s = 1f;
        float tx = 0f;
        float ty = 0f;
        if (other != null && other.imgRect.width() > 0 && now.imgRect.width() > 0) {
            s = other.imgRect.width() / now.imgRect.width();
            tx = other.imgRect.left - now.rect.left - s * (now.imgRect.left - now.rect.left);
            ty = other.imgRect.top - now.rect.top - s * (now.imgRect.top - now.rect.top);
        }
        setPivotX(0f);
        setPivotY(0f);
        ViewPropertyAnimator animator = animate().setDuration(animaDuring).setInterpolator(interpolator);
        if (from) {
            setScaleX(s);
            setScaleY(s);
            setTranslationX(tx);
            setTranslationY(ty);
            animator.scaleX(1f).scaleY(1f).translationX(0f).translationY(0f);
        } else {
            animator.scaleX(s).scaleY(s).translationX(tx).translationY(ty);
        }
        if (end != null) {
            animator.withEndAction(end);
        }
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /**
     * A new image starts unzoomed. Also reached from ImageView's constructor, before the fields
     * are set: enabled is still false then.
     */
    private void resetZoom() {
        if (enabled) {
            userMatrix.reset();
            scale = 1f;
            applyMatrix();
        }
    }

    private void zoomTo(float target, float focusX, float focusY) {
        float clamped = Math.max(1f, Math.min(target, maxScale));
        if (clamped == 1f) {
            userMatrix.reset();
        } else {
            userMatrix.postScale(clamped / scale, clamped / scale, focusX, focusY);
        }
        scale = clamped;
        applyMatrix();
    }

    private void applyMatrix() {
        if (!enabled) {
            return;
        }
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && width > 0 && height > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(userMatrix);
        setImageMatrix(matrix);
    }
}
