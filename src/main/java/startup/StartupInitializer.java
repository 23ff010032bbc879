package startup;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

import prefs.Preferences;

/**
 * Main-process start work of the chat: init reads the IM account of the last login, start fetches
 * its profile, so the chat shows the user's own name and avatar.
 */
public class StartupInitializer {
    private static String account;

    public static void init(Context context) {
        account = context.getSharedPreferences(Preferences.FILE, Context.MODE_PRIVATE)
                .getString(Preferences.KEY_USER_ACCOUNT, null);
    }

    public static void start() {
        if (account == null) {
            return;
        }
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> users) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }
}
