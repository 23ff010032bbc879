package avchat;

import android.app.Activity;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import util.ToastUtils;

/**
 * Starts calls. Calls need a device's camera and microphone and a media service, which this build
 * does not have, so starting one only says so.
 */
public class AVChatLauncher {

    public static void start(Activity activity, String account, AVChatType type) {
        ToastUtils.show("通话暂不可用");
    }
}
