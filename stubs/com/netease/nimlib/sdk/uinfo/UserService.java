// Stand-in for the NIM SDK's UserService: looks users up among those the in-memory client knows.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.Client;
import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserService {

    /** A known user, or null. */
    public NimUserInfo getUserInfo(String account) {
        return Client.users.get(account);
    }

    /** The known users among the accounts; unknown accounts are left out. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> users = new ArrayList<>();
        for (String account : accounts) {
            if (Client.users.containsKey(account)) {
                users.add(Client.users.get(account));
            }
        }
        return DoneFuture.success(users);
    }
}
