package util;

import android.view.Gravity;
import android.widget.Toast;

import com.pingan.baselibs.base.BaseApplication;

/**
 * Short messages to the user, through the application context.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        show(text, false, false);
    }

    public static void show(int resId) {
        show(BaseApplication.getInstance().getString(resId));
    }

    /** longDuration shows it for longer; center puts it in the middle of the screen. */
    public static void show(CharSequence text, boolean longDuration, boolean center) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
