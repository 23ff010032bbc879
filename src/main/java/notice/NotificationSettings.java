package notice;

import com.pingan.baselibs.utils.PropertiesUtil;

/** The user's own switch for message notifications, kept in the preferences. */
public class NotificationSettings {

    private static final String KEY = "notification_enabled";

    public static void setEnabled(boolean enabled) {
        PropertiesUtil.getInstance().putBoolean(KEY, enabled);
    }
}
