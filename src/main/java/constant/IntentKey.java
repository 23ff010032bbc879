package constant;

/**
 * Names of Intent extras shared by several screens.
 */
public class IntentKey {
    /** The chat (account or team id) a screen works for. */
    public static final String SESSION_ID = "session_id";
}
