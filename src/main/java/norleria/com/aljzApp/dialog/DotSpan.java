/*
 * Line background span that draws a red filled circle behind a decorated calendar day. It reaches
 * the dialog's context through its TodayDecorator to resolve the colour and the dp sizes.
 */
package norleria.com.aljzApp.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.util.DensityUtil;

class DotSpan implements LineBackgroundSpan {
    final TodayDecorator decorator;

    DotSpan(TodayDecorator decorator) {
        this.decorator = decorator;
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom,
                                           CharSequence text, int start, int end, int lnum) {
        Paint mPaint = new Paint();
        mPaint.setColor(decorator.dialog.getContext().getResources().getColor(R.color.red));
        // Positions come from the span's bounds: x is half the width and y is half the height plus
        // 4 dp. Example: left 0 and right 120 put the centre at x 60, and the radius is 18 dp in
        // pixels.
        int center = (right - left) / 2;
        int radius = DensityUtil.dpToPx(decorator.dialog.getContext(), 18);
        int centerY = (bottom - top) / 2 + DensityUtil.dpToPx(decorator.dialog.getContext(), 4);
        c.drawCircle(center, centerY, radius, mPaint);
    }
}
