package cn.quaroto.nim.avchat.constant;

/**
 * States of a one-to-one call. Audio states drive AudioCallView, video states AvChatVideoView.
 */
public enum CallStateEnum {
    OUTGOING_AUDIO_CALLING, INCOMING_AUDIO_CALLING, AUDIO_CONNECTING, AUDIO, INCOMING_AUDIO_TO_VIDEO,
    OUTGOING_VIDEO_CALLING, INCOMING_VIDEO_CALLING, VIDEO_CONNECTING, VIDEO, OUTGOING_AUDIO_TO_VIDEO;

    public static boolean isAudioMode(CallStateEnum state) {
        return state.ordinal() <= INCOMING_AUDIO_TO_VIDEO.ordinal();
    }

    public static boolean isVideoMode(CallStateEnum state) {
        return !isAudioMode(state);
    }
}
