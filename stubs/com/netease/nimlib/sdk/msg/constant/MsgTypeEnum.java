// Stand-in for the NIM SDK's MsgTypeEnum: kinds of message, each with its numeric value.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /** An empty message, only a query anchor. */
    undef(-1),
    text(0), image(1), video(3), tip(10), robot(11), custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
