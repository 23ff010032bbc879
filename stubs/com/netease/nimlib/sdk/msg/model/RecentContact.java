// Stand-in for the NIM SDK's RecentContact: a session as the recent list shows it: its latest message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContact {

    private final IMMessage latest;
    private final int unreadCount;

    public RecentContact(IMMessage latest, int unreadCount) {
        this.latest = latest;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return latest.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return latest.getSessionType();
    }

    public long getTime() {
        return latest.getTime();
    }

    public String getContent() {
        return latest.getContent();
    }

    public MsgAttachment getAttachment() {
        return latest.getAttachment();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** Tags mark sessions the app chose to pin; nothing here sets one, so every session has tag 0. */
    public long getTag() {
        return 0;
    }
}
