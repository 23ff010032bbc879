package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Chat page texts that change after sending.
 */
public class SendMsgMessages {
    @SerializedName("chat_screen")
    public String chat_screen;
    @SerializedName("chat_top")
    public String chat_top;
}
