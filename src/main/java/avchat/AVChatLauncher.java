package avchat;

import android.app.Activity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.AppContextHolder;
import cn.quaroto.nim.avchat.AvChatActivity;

/** Starts calls, and opens the call screen for calls that come in. */
public class AVChatLauncher {

    /** Calls account: the call screen requests the call and rings the peer. */
    public static void start(Activity activity, String account, AVChatType type) {
        AvChatActivity.start(activity, account, type, null);
    }

    /** From now on every invitation that arrives opens the call screen. Called once when IM starts. */
    public static void observeIncomingCalls() {
        AVChatManager.getInstance().observeSignal(new Observer<AVChatManager.AVChatSignal>() {
            @Override
            public void onEvent(AVChatManager.AVChatSignal signal) {
                if (AVChatManager.INVITE.equals(signal.kind)) {
                    AvChatActivity.start(AppContextHolder.getContext(), signal.from, signal.type, signal.chatId);
                }
            }
        }, true);
    }
}
