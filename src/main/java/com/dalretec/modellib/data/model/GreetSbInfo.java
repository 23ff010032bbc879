package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Greeting texts offered for one user.
 */
public class GreetSbInfo {
    @SerializedName("greet_msg")
    public GreetResult greetMsg;
}
