// Stand-in for the NIM SDK's UserService: looks users up among those the in-memory client knows, and fetches others from the IM server through the relay.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.Client;
import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.Transport;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserService {

    /** A known user, or null. */
    public NimUserInfo getUserInfo(String account) {
        return Client.users.get(account);
    }

    /**
     * The known users among the accounts; with a relay, the unknown ones are fetched from the IM server
     * (the callback hears later), without one they are left out.
     */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> users = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        for (String account : accounts) {
            if (Client.users.containsKey(account)) {
                users.add(Client.users.get(account));
            } else {
                unknown.add(account);
            }
        }
        return unknown.isEmpty() || Transport.relay == null ? DoneFuture.success(users) : Transport.fetchUsers(unknown, users);
    }
}
