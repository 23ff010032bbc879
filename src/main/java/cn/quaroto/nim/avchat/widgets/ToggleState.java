package cn.quaroto.nim.avchat.widgets;

/** State of a call toggle button. */
public enum ToggleState {
    ON, OFF, DISABLE
}
