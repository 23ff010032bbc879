// Stand-in for the NIM SDK's AbortableFuture: a call result whose callback can be called off.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {

    void abort();
}
