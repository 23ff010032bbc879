// Stand-in for the NIM SDK's AVChatManager: calls here carry no media, so there is no audio to mute or route.
package com.netease.nimlib.sdk.avchat;

public class AVChatManager {

    private static final AVChatManager instance = new AVChatManager();

    public static AVChatManager getInstance() {
        return instance;
    }

    /** No microphone audio is sent, so muting changes nothing. */
    public void muteLocalAudio(boolean mute) {
    }

    /** No call audio is played, so the speaker choice changes nothing. */
    public void setSpeaker(boolean on) {
    }
}
