package contract;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** The recent-sessions list that RecentSessionPresenter fills. */
public interface RecentSessionView {

    /** Sessions shown apart from the list (none at present). */
    void addExtraContacts(List<RecentContact> contacts);

    void hideLoading();

    /** Replaces the list. */
    void refreshRecentContacts(List<RecentContact> contacts);

    /** Adds an older page at the end. */
    void appendRecentContacts(List<RecentContact> contacts);
}
