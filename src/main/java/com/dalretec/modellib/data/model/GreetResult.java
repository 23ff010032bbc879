package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Users suggested for greeting and the greeting texts to send.
 */
public class GreetResult {
    @SerializedName("list")
    public List<GreetUserInfo> list;
    @SerializedName("send_message")
    public List<String> send_message;
}
