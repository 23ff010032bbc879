// Stand-in for the NIM SDK's Observer: receives the events of an observed SDK source.
package com.netease.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T event);
}
