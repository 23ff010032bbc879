// Stand-in for the NIM SDK's StatusCode: online states, each with its numeric value.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /** Signed out because the account signed in elsewhere. */
    KICKOUT(7);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
