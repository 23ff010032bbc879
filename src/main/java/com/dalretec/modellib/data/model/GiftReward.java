package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reward part of a prize message.
 */
public class GiftReward {
    @SerializedName("giftid")
    public String giftid;
    @SerializedName("sign")
    public String sign;
    @SerializedName("winning")
    public String winning;
}
