package init;

import android.app.Activity;
import android.util.Log;

/**
 * Start-up work that needs the first activity: after the privacy consent it records the screen
 * metrics once for later layout maths.
 */
public class InitHelper {

    public static void init(Activity activity) {
        android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Log.i("InitHelper", "screen " + dm.widthPixels + "x" + dm.heightPixels + " @" + dm.density);
    }
}
