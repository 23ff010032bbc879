package toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages through a given context; an empty text shows nothing.
 */
public class ToastHelper {

    public static void show(Context context, String text) {
        if (TextUtils.isEmpty(text)) return;
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
