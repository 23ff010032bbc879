// Stand-in for the NIM SDK's AVChatVideoFrame: one camera frame handed to the app for processing.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
    /** Pixels; format 1 is YUV420, others NV21. */
    public byte[] data;
    /** Mirrored copy, filled when dualInput is set. */
    public byte[] dataMirror;
    public int dataLen, format, width, height, rotation;
    public boolean dualInput;
}
