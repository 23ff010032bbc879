/*
 * Adds four WeChat login strings, each filled by Gson from the key named beside it, to whatever
 * TPUserInfo declares.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * User info from a WeChat login.
 */
public class WXUserInfo extends TPUserInfo {
    @SerializedName("openid")
    public String openid;
    @SerializedName("unionid")
    public String unionid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headimgurl")
    public String headimgurl;
}
