/*
 * A message body parsed by Gson: a count of one Gift sent by one user, with the recipients and
 * both users' profiles attached. It is Serializable, and so is its Gift, so the whole body can be
 * passed between components.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Gift message body: who sends which gift how many times to whom.
 */
public class GiftInfo implements Serializable {
    @SerializedName("forward")
    public String forward;
    @SerializedName("from")
    public String from;
    /**
     * to is a list, so one message can address several receivers.
     */
    @SerializedName("to")
    public List<String> to;
    @SerializedName("number")
    public int number;
    @SerializedName("gift")
    public Gift gift;
    @SerializedName("msg_user_info")
    public MsgUserInfo msgUserInfo;
    @SerializedName("to_user_info")
    public MsgUserInfo toUserInfo;
    @SerializedName("streams_id")
    public String streams_id;
}
