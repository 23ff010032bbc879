/*
 * Supplies the Android side of a Sonic runtime. Cookies go through the WebView CookieManager,
 * responses are wrapped as WebResourceResponse, logs go to Logcat and posted tasks run on new
 * threads. The user id comes from the current signed-in user, and the version string is the app's
 * user agent. Sonic is reported as supported and caching as allowed for every url.
 */
package app.sonic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import user.UserManager;

import com.dalretec.modellib.data.model.UserInfo;

import common.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import xa.SessionClientBase;
import xa.SonicRuntimeBase;

/**
 * description: sonic
 */
public class SonicRuntimeImpl extends SonicRuntimeBase {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public boolean setCookies(String url, List<String> cookies) {
        // Returns false without touching cookies when the url is empty or there are no cookies.
        // Otherwise each cookie string is set for the url in order.
        if (!TextUtils.isEmpty(url) && cookies != null && cookies.size() > 0) {
            CookieManager cm = CookieManager.getInstance();
            for (String cookie: cookies) {
                cm.setCookie(url, cookie);
            }
            return true;
        }
        return false;
    }

    @Override
    public Object createWebResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        // Headers are attached after construction because this constructor takes only type,
        // encoding and body.
        WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, encoding, data);
        resourceResponse.setResponseHeaders(headers);
        return resourceResponse;
    }

    @Override
    public void postTask(Runnable task, long delayMillis) {
        // delayMillis is not used: the task starts at once on a new thread
        new Thread(task, "SonicThread").start();
    }

    @Override
    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public String getUserId() {
        UserInfo userInfo = UserManager.getCurrentUser();
        // Falls back to a fixed string when no user is signed in.
        return userInfo != null ? userInfo.realmGet$userid() : "com.example.messenger";
    }

    @Override
    public String getLocalSession(String s) {
        // No locally stored session is offered for any key.
        return null;
    }

    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }

    @Override
    public String getSonicVersion() {
        return AppUtils.getUserAgent();
    }

    @Override
    public boolean isSupportSonic() {
        return true;
    }

    @Override
    public boolean isCacheAllowed(String s) {
        return true;
    }

    @Override
    public void log(String tag, int level, String message) {
        // Only ERROR and INFO keep their level; WARN, VERBOSE and any other level are logged as
        // debug.
        switch (level) {
            case android.util.Log.ERROR:
                Log.e(tag, message);
                break;
            case android.util.Log.INFO:
                Log.i(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }
    }

    @Override
    public void onSessionReady(SessionClientBase session, String url, int reason) {
    }

    @Override
    public void showToast(CharSequence text, int duration) {
    }
}
