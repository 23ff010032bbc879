package common;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pingan.baselibs.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import util.RomUtils;

/**
 * Facts about the installed app and small helpers for the requests it makes.
 */
public class AppUtils {

    /** Key of the encrypted share configs (see DecryptUtils); the backend encrypts them with it. */
    public static final String key = "qiaoqiaoShareKey";

    public static String getAppVersion() {
        try {
            BaseApplication app = BaseApplication.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId() {
        return RomUtils.getDeviceId(BaseApplication.getInstance());
    }

    /** The distribution channel; the app ships in one. */
    public static String getChannel() {
        return "official";
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent") + " qiaoqiao/" + getAppVersion();
    }

    /** Headers for the app's web pages: the referring page, when there is one. */
    public static Map<String, String> getHeaders(String referer) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        return headers;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
