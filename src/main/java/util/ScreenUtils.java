package util;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

/**
 * Screen size and dp conversion, from the system display metrics; the status bar height and the
 * width of full-width dialogs.
 */
public class ScreenUtils {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final int DIALOG_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
