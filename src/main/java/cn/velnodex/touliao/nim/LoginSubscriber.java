/*
 * Turns an account and token into a lazy RxJava login. Each subscription starts a fresh login
 * through ChatNavigator and sends its result to a LoginCallback bound to that emitter. If the
 * subscriber disposes first, the pending login future is aborted.
 */
package cn.velnodex.touliao.nim;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

import chat.ChatNavigator;

public class LoginSubscriber implements SingleOnSubscribe<LoginInfo> {

    public final String account;
    public final String token;

    public LoginSubscriber(String account, String token) {
        this.account = account;
        this.token = token;
    }

    @Override
    public void subscribe(SingleEmitter<LoginInfo> emitter) throws Exception {
        final LoginCallback callback = new LoginCallback(this, emitter);
        final AbortableFuture<LoginInfo> future = ChatNavigator.login(new LoginInfo(account, token), callback);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                future.abort();
            }
        });
    }

}
