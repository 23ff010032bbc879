package listener;

/**
 * Optional hooks of the chat UI. There are none to override in this version; an empty
 * implementation is registered.
 */
public interface ChatListener {
}
