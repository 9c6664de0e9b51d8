/*
 * Keeps a ScrollView clear of the soft keyboard on each global layout pass. It treats the gap
 * between the screen height and the bottom of the window's visible frame as the keyboard height.
 * Whenever that gap changes, it becomes the scroll view's bottom margin and the view scrolls to a
 * fixed dp offset.
 */
package norleria.com.aljzApp.base;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import norleria.com.aljzApp.util.DensityUtil;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;
    final View decorView;
    final ScrollView scrollView;
     final int offsetDip;

    KeyboardLayoutListener(BaseActivity activity, View decorView, ScrollView scrollView, int offsetDip) {
        this.activity=activity;
        this.decorView=decorView;
        this.scrollView=scrollView;
        // Converted to pixels at scroll time.
        this.offsetDip=offsetDip;
    }
    @Override
    public void onGlobalLayout() {

        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = activity.getScreenHeight();
        // Example: a 1920 px screen with a visible bottom of 1200 px gives 720 px. When the
        // visible bottom reaches the screen height, the result is 0 and the margin returns to 0.
        int keyBoardHeight = screenHeight - rect.bottom;
        // The cast requires the scroll view's parent to be a FrameLayout. Params from any other
        // parent type throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        // Only a change of the keyboard's height asks for a new layout, else every layout asks for another.
        if (params.bottomMargin == keyBoardHeight) return;
        params.setMargins(0, 0, 0, keyBoardHeight);
        scrollView.requestLayout();
        scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, offsetDip));
    }
}
