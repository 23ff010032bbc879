/*
 * Returns the display height in pixels, read from the context's resources' display metrics.
 */
package o0;

import android.content.Context;

/**
 * Screen size helper.
 */
public class ScreenUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
