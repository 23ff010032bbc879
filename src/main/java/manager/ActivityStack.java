/*
 * Keeps the app's live activities in a list ordered by creation. onActivityCreated appends and
 * onActivityDestroyed removes, so the list holds only activities not yet destroyed. The lookups
 * scan from the end to return the newest match first. The other lifecycle callbacks do nothing,
 * and one shared instance holds the list.
 */
package manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first. BaseApplication registers it for every activity's
 * creation and destruction.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        // The contains check stops an activity from being listed twice when add is called directly
        // after onActivityCreated has already added it.
        if (!activities.contains(activity)) activities.add(activity);
    }

    /** The newest live activity of class cls, or null. */
    public Activity getActivity(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // The classes must match exactly. An instance of a subclass of cls does not match, so
            // contains(cls) is false for it.
            if (activities.get(i).getClass() == cls) return activities.get(i);
        }
        return null;
    }

    /** The newest live activity that is not finishing, or null. */
    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) return activities.get(i);
        }
        return null;
    }

    public boolean contains(Class<? extends Activity> cls) {
        return getActivity(cls) != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
