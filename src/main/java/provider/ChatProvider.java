package provider;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chat.ChatNavigator;

/**
 * User info for the chat UI, from the SDK's user cache. An account not cached yet is fetched in
 * the background; its observers hear of it through ChatNavigator's account observable.
 */
public class ChatProvider {

    /** The cached info of account, or null while it is being fetched. */
    public UserInfo getUserInfo(String account) {
        UserService service = NIMClient.getService(UserService.class);
        NimUserInfo info = service.getUserInfo(account);
        if (info == null && account != null) {
            service.fetchUserInfo(Collections.singletonList(account)).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> users) {
                    List<String> accounts = new ArrayList<>();
                    for (NimUserInfo user : users) {
                        accounts.add(user.getAccount());
                    }
                    if (!accounts.isEmpty()) {
                        ChatNavigator.getAccountObservable().notifyAccountsUpdated(accounts);
                    }
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        }
        return info;
    }
}
