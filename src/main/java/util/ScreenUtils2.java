package util;

import android.content.Context;
import android.view.ViewGroup;

/**
 * ScreenUtils plus the status bar height and the width of full-width dialogs.
 */
public class ScreenUtils2 extends ScreenUtils {

    public static final int DIALOG_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
