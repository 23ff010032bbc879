package cn.quaroto.nim.event;

/**
 * The app's handler of chat UI events, registered with ChatNavigator. It overrides none of the
 * default handling in this version.
 */
public class ChatEventHandler {
}
