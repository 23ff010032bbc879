package listener;

import java.util.List;

/** Changes that can alter how accounts are titled in the chat. */
public interface TitleRefreshListener {
    void onRemarkChanged(List<String> accounts);

    void onFriendAdded(List<String> accounts);

    void onFriendDeleted(List<String> accounts);

    void onBlacklistChanged(List<String> accounts);
}
