package cn.quaroto.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** What a recent-sessions list asks its host: digests, opening a session, and count changes. */
public interface RecentContactsListener {

    /** The digest of a session, or null for the default. */
    String getRecentDigest(RecentContact recent);

    void onItemOpened(RecentContact recent);

    void onDataChanged();

    /** The digest of a session whose latest message carries attachment, or null for the default. */
    String getAttachmentDigest(RecentContact recent, MsgAttachment attachment);

    void onNotifyCountChanged(int count);

    /** The unread messages of all listed sessions. */
    void onUnreadCountChanged(int unreadCount);
}
