// Stand-in for the NIM SDK's UserServiceObserve: (un)registers observers of users the client learns about.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.Client;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {

    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        Client.observe(Client.userObservers, observer, register);
    }
}
