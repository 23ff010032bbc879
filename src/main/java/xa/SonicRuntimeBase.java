package xa;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The app's web-page accelerator runtime: holds the context and leaves cookies, responses,
 * threads, user and logging to the subclass.
 */
public abstract class SonicRuntimeBase {

    public final Context context;

    public SonicRuntimeBase(Context context) {
        this.context = context;
    }

    public abstract boolean setCookies(String url, List<String> cookies);

    /**
     * Wraps the data as the web view's resource response.
     */
    public abstract Object createWebResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers);

    public abstract void postTask(Runnable task, long delayMillis);

    public abstract String getCookie(String url);

    public abstract String getUserId();

    public abstract String getLocalSession(String url);

    /**
     * Page cache folder, "sonic" under the app cache dir.
     */
    public File getSonicCacheDir() {
        return new File(context.getCacheDir(), "sonic");
    }

    public abstract String getSonicVersion();

    public abstract boolean isSupportSonic();

    public abstract boolean isCacheAllowed(String url);

    public abstract void log(String tag, int level, String message);

    public abstract void onSessionReady(SessionClientBase session, String url, int reason);

    public abstract void showToast(CharSequence text, int duration);
}
