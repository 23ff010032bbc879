// Stand-in for the NIM SDK's AVChatType: kinds of call.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO, VIDEO
}
