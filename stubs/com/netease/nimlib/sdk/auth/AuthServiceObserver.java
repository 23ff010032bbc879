// Stand-in for the NIM SDK's AuthServiceObserver: (un)registers observers of the signed-in account's online status.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.Client;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        Client.observe(Client.statusObservers, observer, register);
    }
}
