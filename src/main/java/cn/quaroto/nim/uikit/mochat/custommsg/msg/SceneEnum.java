package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** Where the user is: a chat, an audio call or a video call. */
public enum SceneEnum {
    CHAT("chat"), AUDIO("audio"), VIDEO("video");

    private final String value;

    SceneEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
