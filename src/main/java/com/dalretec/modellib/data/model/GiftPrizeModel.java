package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Prize won with a lucky gift.
 */
public class GiftPrizeModel {
    @SerializedName("forward")
    public String forward;
    @SerializedName("reward")
    public GiftReward reward;
}
