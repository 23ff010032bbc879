package sdk;

import android.app.Application;
import android.util.Log;

/**
 * Starts the SDKs that may only run once the user has agreed to the privacy policy. The push and
 * analytics SDKs of the released app are services that this build does not include, so what is
 * left is to remember that start-up happened, once per process.
 */
public class AppSdkInitializer {

    private static boolean started;

    public static void init(Application application) {
        if (started) {
            return;
        }
        started = true;
        Log.i("AppSdkInitializer", "SDKs started for " + application.getPackageName());
    }
}
