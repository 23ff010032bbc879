// Stand-in for the NIM SDK's InvocationFuture: the result of a service call, reported to a callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
