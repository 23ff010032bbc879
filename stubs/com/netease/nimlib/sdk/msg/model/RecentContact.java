// Stand-in for the NIM SDK's RecentContact: a session and the time of its latest message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContact {

    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final long time;

    public RecentContact(String contactId, SessionTypeEnum sessionType, long time) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.time = time;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    /** Tags mark sessions the app chose to pin; nothing here sets one, so every session has tag 0. */
    public long getTag() {
        return 0;
    }

    public long getTime() {
        return time;
    }
}
