// Stand-in for the NIM SDK's RequestCallback: the outcome of a service call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T result);

    /** The call was refused; code is a {@link ResponseCode}. */
    void onFailed(int code);

    void onException(Throwable exception);
}
