package utils;

import android.app.Activity;

import manager.ActivityStack;

/**
 * Puts an activity on the app's ActivityStack (already done for every created activity).
 */
public class ActivityRegistry {

    public static void register(Activity activity) {
        ActivityStack.getInstance().add(activity);
    }
}
