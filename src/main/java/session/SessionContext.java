package session;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The open conversation as its panels see it: host activity, peer or team account, session type
 * and the screen's proxy.
 */
public class SessionContext {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final SessionProxy proxy;

    public SessionContext(Activity activity, String account, SessionTypeEnum sessionType, SessionProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
