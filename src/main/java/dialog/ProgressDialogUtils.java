package dialog;

import android.app.Dialog;

/**
 * The progress dialog on screen, if any, so that any code can close it.
 */
public class ProgressDialogUtils {

    public static Dialog dialog;

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
