package util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens system settings screens.
 */
public class SystemSettingsUtils {

    /** Opens this app's notification settings: 102 when the screen opened, 103 when it could not. */
    public static int openNotificationSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
            return 102;
        } catch (Exception e) {
            return 103;
        }
    }
}
