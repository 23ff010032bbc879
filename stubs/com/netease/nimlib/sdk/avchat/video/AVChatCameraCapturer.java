// Stand-in for the NIM SDK's AVChatCameraCapturer: camera facts for calls.
package com.netease.nimlib.sdk.avchat.video;

import android.hardware.Camera;

public class AVChatCameraCapturer {

    /** Whether the device has more than one camera to switch between. */
    public static boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }
}
