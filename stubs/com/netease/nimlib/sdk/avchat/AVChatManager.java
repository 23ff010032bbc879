// Stand-in for the NIM SDK's AVChatManager: calls here carry no media, so there is no audio to mute or route.
// Call signalling (invite, accept, reject, hang-up, mode switches) is kept: a signal sent goes out through
// Transport's relay, as messages do; one that arrives is handed to receive().
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.Client;
import com.netease.nimlib.Transport;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {

    public static final String INVITE = "invite", ACCEPT = "accept", REJECT = "reject", HANGUP = "hangup",
            TO_AUDIO = "toaudio", TO_VIDEO = "tovideo";

    /** A call signal: its kind, the call's id and type, who sent it to whom. */
    public static class AVChatSignal {
        public String kind, chatId, from, to;
        public AVChatType type;
    }

    private final List<Observer<AVChatSignal>> observers = new CopyOnWriteArrayList<>();

    public void observeSignal(Observer<AVChatSignal> observer, boolean register) {
        Client.observe(observers, observer, register);
    }

    /** Sends a signal of call chatId from the signed-in account to account to. */
    public void sendSignal(String kind, String chatId, String to, AVChatType type) {
        AVChatSignal signal = new AVChatSignal();
        signal.kind = kind;
        signal.chatId = chatId;
        signal.from = Client.account;
        signal.to = to;
        signal.type = type;
        Transport.signal(signal);
    }

    /** A signal that arrived for the signed-in account: the observers get it on the main thread. */
    public void receive(AVChatSignal signal) {
        new Handler(Looper.getMainLooper()).post(() -> Client.fire(observers, signal));
    }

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
