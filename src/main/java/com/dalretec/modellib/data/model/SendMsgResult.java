package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.dalretec.modellib.data.model.msg.TeamMsgBodyInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to sending a team message. sendMsg.allowed 0 means it was refused.
 */
public class SendMsgResult {
    @SerializedName("content")
    public String content;
    @SerializedName("messages")
    public SendMsgMessages messages;
    @SerializedName("send_msg")
    public SendMsgInfo sendMsg;
    @SerializedName("body")
    public TeamMsgBodyInfo body;
}
