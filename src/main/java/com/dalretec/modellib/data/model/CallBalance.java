package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * How long the caller's gold still pays for a running call: left seconds (-1 for a free call), the
 * warning shown as it runs out, the notice shown when it has, and the button both offer.
 */
public class CallBalance {
    @SerializedName("left")
    public int left;
    @SerializedName("content")
    public String content;
    @SerializedName("end_content")
    public String end_content;
    @SerializedName("button")
    public ButtonInfo button;
}
