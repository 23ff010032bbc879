package contact;

import java.util.List;

/** Changes to the users shown in chats, by account. */
public interface TeamAccountObserver {
    void onAccountsAdded(List<String> accounts);

    void onAccountsRemoved(List<String> accounts);

    /** Profile data (name, avatar) of these accounts changed. */
    void onAccountsUpdated(List<String> accounts);

    void onAccountsChanged(List<String> accounts);
}
