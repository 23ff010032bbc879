// Stand-in for the NIM SDK's TeamFieldEnum: team fields that can be updated.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Announcement
}
