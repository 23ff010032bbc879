package utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.pingan.baselibs.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation sheets: a tip and a confirm item; the callback runs only on confirm.
 */
public class ConfirmSheet {

    public interface ConfirmCallback {
        void onConfirm();
    }

    /** Shows tip (null for none) above a "确定" item. */
    public static void show(Activity activity, String tip, ConfirmCallback callback) {
        new ActionSheetDialog(activity).builder()
                .setTitle(tip)
                .addSheetItem("确定", ActionSheetDialog.SheetItemColor.Black, which -> callback.onConfirm())
                .show();
    }

    /**
     * Runs callback at once when every permission of the groups is granted; otherwise asks the
     * system for the missing ones and runs it once they all are.
     */
    public static void requestPermissions(Activity activity, ConfirmCallback callback, String[]... groups) {
        List<String> missing = new ArrayList<>();
        for (String[] group : groups) {
            for (String permission : group) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.onConfirm();
        } else {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permissions",
                    new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                        launcher[0].unregister();
                        if (!granted.containsValue(false)) {
                            callback.onConfirm();
                        }
                    });
            launcher[0].launch(missing.toArray(new String[0]));
        }
    }
}
