package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Header row of the message list.
 */
public class MsgHeaderInfo {
    @SerializedName("target")
    public String target;
    @SerializedName("title")
    public String title;
    @SerializedName("unread")
    public int unread;
}
