// Stand-in for the NIM SDK's CustomMessageConfig: per-message options.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
    /** Whether the message counts as unread. */
    public boolean enableUnreadCount = true;
}
