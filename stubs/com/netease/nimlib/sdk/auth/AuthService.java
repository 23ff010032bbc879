// Stand-in for the NIM SDK's AuthService: signs an account in and out of the in-memory IM client.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.Client;
import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.Transport;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;

public class AuthService {

    /**
     * Any non-empty account and token sign in (no server checks tokens here); messages waiting for the
     * account are then delivered.
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return DoneFuture.failed(ResponseCode.RES_EUIDPASS);
        }
        Client.account = info.getAccount();
        Transport.deliverInbox();
        return DoneFuture.success(info);
    }

    public void logout() {
        Client.account = null;
    }
}
