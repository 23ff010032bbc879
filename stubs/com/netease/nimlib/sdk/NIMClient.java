// Stand-in for the NIM SDK's NIMClient: entry point of the in-memory IM client; hands out its services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static LoginInfo autoLogin;

    static {
        for (Object service : new Object[]{new AuthService(), new AuthServiceObserver(), new MsgService(), new MsgServiceObserve(),
                new TeamService(), new TeamServiceObserve(), new UserService(), new UserServiceObserve()}) {
            services.put(service.getClass(), service);
        }
    }

    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        config(context, loginInfo, options);
        initSDK();
    }

    /**
     * Keeps the login for initSDK. Context and options set up storage, push and notifications of the
     * real SDK, none of which this client has.
     */
    public static void config(Context context, LoginInfo loginInfo, SDKOptions options) {
        autoLogin = loginInfo;
    }

    /** Signs in with the login given to config, if any, as the SDK does for an app already signed in. */
    public static void initSDK() {
        if (autoLogin != null) {
            getService(AuthService.class).login(autoLogin);
        }
    }

    /** This client shows no status bar notifications, so there is nothing to switch. */
    public static void toggleNotification(boolean on) {
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(services.get(service));
    }
}
