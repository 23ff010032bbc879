package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a message may be sent; otherwise content explains and button offers an action.
 */
public class Sendmsgallowed {
    @SerializedName("code")
    public int code;
    @SerializedName("content")
    public String content;
    @SerializedName("button")
    public ButtonInfo button;
}
