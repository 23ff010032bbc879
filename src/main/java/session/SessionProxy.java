package session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the chat screen offers to its input panel, message list and actions.
 */
public interface SessionProxy {
    /** Sends message; senceType may be null. Returns false when sending is refused. */
    boolean sendMessage(IMMessage message, String senceType);

    boolean isInputEnabled();

    void onMessageClick(IMMessage message);

    /** The user chose to reply to a robot's message. */
    void replyToRobot(IMMessage message);

    void hideInputMenu();

    void onAvailabilityChanged(boolean available);

    /** Stored messages changed; the list reloads. */
    void onMessagesChanged();
}
