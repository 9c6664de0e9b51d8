package norleria.com.aljzApp.util;

import android.content.Context;

/**
 * dp to pixel conversion and screen sizes. The four conversion names are the same conversion.
 */
public class DensityUtil {

    /**
     * Converts dp to whole pixels, rounding to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Start offset of the service tabs' slide-in: one screen width, so they enter from the right.
     */
    public static int getTabIndicatorOffset(Context context) {
        return getScreenWidth(context);
    }
}
