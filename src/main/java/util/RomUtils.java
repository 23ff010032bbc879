package util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device and its system build.
 */
public class RomUtils {

    /** The maker's name as the system gives it (e.g. "xiaomi", "HUAWEI"). */
    public static String getRomName() {
        return Build.MANUFACTURER;
    }

    /** The Android ID of this device and app signer. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
