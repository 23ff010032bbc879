package unread;

/**
 * The number of unread messages over all chats, as last reported by the message tab.
 */
public class UnreadCountManager {

    private static final UnreadCountManager INSTANCE = new UnreadCountManager();
    public int unreadCount;

    public static UnreadCountManager getInstance() {
        return INSTANCE;
    }

    public void setUnreadCount(int count) {
        unreadCount = count;
    }
}
