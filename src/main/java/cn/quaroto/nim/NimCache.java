package cn.quaroto.nim;

import android.app.Notification;

import java.util.HashMap;
import java.util.Map;

/** Process-wide IM state: the notifications the app has posted, by id. */
public class NimCache {
    private static final Map<Integer, Notification> notifications = new HashMap<>();

    public static Map<Integer, Notification> getNotificationMap() {
        return notifications;
    }
}
