package device;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Display cutout ("notch") checks.
 */
public class NotchUtil {

    /** True when the activity's window is laid out around a display cutout. */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
