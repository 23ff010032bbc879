/*
 * Stand-in for the JVerification helper library's JVerifyUtil. One-key login is a sign-in
 * service that is not rebuilt (no carrier gateway): loginAuth answers at once with a failure.
 */
package cn.jverifylib;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class JVerifyUtil {

    /** Hears the carrier token of a verify request. */
    public interface TokenCallback {
        void onVerifyToken(String token);
    }

    /** Hears the outcome of loginAuth: a login token, or an error message. */
    public interface VerifyCallback {
        void loginWithToken(String token);

        void onError2(String error);
    }

    /** Starts the carrier's one-key login for the activity; here it always fails. */
    public static void loginAuth(WeakReference<? extends Activity> activity, VerifyCallback callback) {
        callback.onError2("本机号码一键登录不可用");
    }
}
