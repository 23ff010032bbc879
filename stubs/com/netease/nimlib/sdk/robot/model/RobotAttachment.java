// Stand-in for the NIM SDK's RobotAttachment: the body of a robot message (this client makes none).
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public interface RobotAttachment extends MsgAttachment {

    /** Whether the robot sent the message (rather than a user to the robot). */
    boolean isRobotSend();

    String getFromRobotAccount();
}
