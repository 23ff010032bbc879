package helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system settings pages for the permissions the app asks for. */
public class FloatWindowHelper {

    static void open(Context ctx, String action) {
        ctx.startActivity(new Intent(action, Uri.parse("package:" + ctx.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Drawing over other apps (the call window floats above them). */
    public static void openFloatWindowSettings(Context ctx) {
        open(ctx, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    /** The app's details page, where start-up and background pop-up rights are set. */
    public static void openAutoStartSettings(Context ctx) {
        open(ctx, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }

    public static void openBackgroundPopupSettings(Context ctx) {
        openAutoStartSettings(ctx);
    }

    public static void openNotificationSettings(Context ctx) {
        ctx.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
