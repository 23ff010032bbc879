// Stand-in for the NIM SDK's SessionTypeEnum: kinds of chat session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team
}
