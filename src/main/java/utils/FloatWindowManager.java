package utils;

import android.provider.Settings;

import com.pingan.baselibs.base.BaseApplication;

/**
 * The floating message window's switches: whether the user wants it, and the page on screen.
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    public boolean floatEnabled = true;
    public String currentPage;

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /** Whether the app may draw over other apps. */
    public boolean hasPermission() {
        return Settings.canDrawOverlays(BaseApplication.getInstance());
    }

    public void setFloatEnabled(boolean enabled) {
        floatEnabled = enabled;
    }

    /** Records the page now shown (e.g. "av_team"); data is what it shows, if anything. */
    public void notifyPage(String page, Object data) {
        currentPage = page;
    }
}
