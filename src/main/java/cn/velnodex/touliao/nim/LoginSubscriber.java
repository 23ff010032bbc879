package cn.velnodex.touliao.nim;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;

import mb.u_2;
import mb.w_2;

import qb.f_2;

import uikit.ChatNavigator;

/**
 * Runs the IM login each time it is subscribed, using the fixed account and token.
 */
public class LoginSubscriber implements w_2<LoginInfo> {

    public final String account;
    public final String token;

    public LoginSubscriber(String account, String token) {
        this.account = account;
        this.token = token;
    }

    @Override
    public void a(u_2<LoginInfo> emitter) throws Exception {
        final LoginCallback callback = new LoginCallback(this, emitter);
        final AbortableFuture<LoginInfo> future = ChatNavigator.login(new LoginInfo(account, token), callback);
        // Cancelling the subscription aborts the pending login future.
        emitter.setCancellable(new f_2() {
            @Override
            public void cancel() throws Exception {
                future.abort();
            }
        });
    }

}
