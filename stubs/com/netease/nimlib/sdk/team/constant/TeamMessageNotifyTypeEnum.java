// Stand-in for the NIM SDK's TeamMessageNotifyTypeEnum: how a team's messages are notified.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    Mute
}
