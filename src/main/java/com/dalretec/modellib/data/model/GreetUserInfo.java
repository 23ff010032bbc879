package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user in the greeting list. unChecked is true when the user was deselected.
 */
public class GreetUserInfo {
    @SerializedName("greet_user")
    public MsgUserInfo greetUser;
    @SerializedName("target")
    public String target;
    @SerializedName("un_checked")
    public boolean unChecked;
}
