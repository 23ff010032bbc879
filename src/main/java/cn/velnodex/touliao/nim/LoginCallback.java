/*
 * Bridges the IM SDK's login callback to an RxJava Single. A successful login records the account
 * in the session, saves the account and token, and mutes SDK notifications before it emits. A
 * failure code or an exception becomes an error on the same emitter. LoginSubscriber creates one
 * for each subscription and supplies the credentials.
 */
package cn.velnodex.touliao.nim;

import cn.quaroto.nim.ImSession;

import cn.yusuanfu.qiaoqiao.R;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.dalretec.modellib.net.ApiError;

import log.LogUtils;

import io.reactivex.SingleEmitter;

import util.ResourceUtils;

public class LoginCallback implements RequestCallback<LoginInfo> {
    public final LoginSubscriber loginSubscriber;
    public final SingleEmitter<LoginInfo> emitter;

    public LoginCallback(LoginSubscriber loginSubscriber, SingleEmitter<LoginInfo> emitter) {
        this.loginSubscriber = loginSubscriber;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        ImSession.setAccount(loginSubscriber.account);
        NimManager.saveAppKeys(loginSubscriber.account, loginSubscriber.token);
        NIMClient.toggleNotification(false);
        // Emitted last, so subscribers run only after the account and token are stored.
        emitter.onSuccess(loginInfo);
    }

    @Override
    public void onFailed(int code) {
        LogUtils.warn("nim login failed, code: %s", code);
        emitter.onError(new ApiError(code, ResourceUtils.getString(R.string.login_failed)));
    }

    @Override
    public void onException(Throwable exception) {
        LogUtils.error("nim login exception, exception: %s", exception);
        emitter.onError(exception);
    }
}
