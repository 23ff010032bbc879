package app.avchat.ui;

/** What the call views ask of the call screen that hosts them. */
public interface AvChatCallControl {
    void hangUp();

    void refuse();

    void receive();

    void toggleMute();

    void toggleSpeaker();

    void toggleRecord();

    void switchToVideo();

    void onSwitchToAudio();

    void onSwitchCamera();

    void onToggleCamera();
}
