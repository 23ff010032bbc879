package session;

import android.content.Context;

import com.pingan.baselibs.utils.PropertiesUtil;

/** Remembers which user's session the app last opened. */
public class SessionManager {

    public static void saveSession(Context context, String userId) {
        PropertiesUtil.getInstance().putString("session_userid", userId);
    }
}
