// Stand-in for the NIM SDK's call futures: the in-memory call has finished when the future is made; setCallback reports how.
package com.netease.nimlib;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

/**
 * Hands its outcome to the callback within setCallback on the caller's thread, whereas the NIM SDK
 * reports a call's outcome later, once its service answers.
 */
public final class DoneFuture<T> implements AbortableFuture<T> {

    private final int code;
    private final T result;
    private final Throwable exception;
    private boolean aborted;

    private DoneFuture(int code, T result, Throwable exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    public static <T> DoneFuture<T> success(T result) {
        return new DoneFuture<>(ResponseCode.RES_SUCCESS, result, null);
    }

    public static <T> DoneFuture<T> failed(int code) {
        return new DoneFuture<>(code, null, null);
    }

    public static <T> DoneFuture<T> exception(Throwable exception) {
        return new DoneFuture<>(ResponseCode.RES_EXCEPTION, null, exception);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (aborted) {
            return;
        }
        if (exception != null) {
            callback.onException(exception);
        } else if (code == ResponseCode.RES_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }

    /** A callback set after abort hears nothing. */
    @Override
    public void abort() {
        aborted = true;
    }
}
