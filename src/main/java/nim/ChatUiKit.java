package nim;

import chat.ChatNavigator;
import config.UikitOptions;
import contact.AccountObservable;
import provider.ChatProvider;

/** The chat UI's options and its access to user info. */
public class ChatUiKit {
    private static final ChatUiKit instance = new ChatUiKit();
    private static final UikitOptions options = new UikitOptions();

    /** Title of the @-member selector; null keeps its default title. */
    public String aitConfig;

    public static ChatUiKit getInstance() {
        return instance;
    }

    public static UikitOptions getOptions() {
        return options;
    }

    public static ChatProvider getUserInfoProvider() {
        return ChatNavigator.getUserInfoProvider();
    }

    public static boolean isLoggedIn() {
        return ChatNavigator.getAccount() != null;
    }

    /** Where StatusListeners register. */
    public static AccountObservable getStatusService() {
        return ChatNavigator.getAccountObservable();
    }
}
