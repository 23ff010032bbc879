package app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for code that has no Context of its own. Set once by the Application
 * class in onCreate, before any activity starts.
 */
public class AppContextHolder {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
