/*
 * A Gson-parsed record of one received gift. It carries the gift's id and the counts rather than a
 * Gift object.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Received gift as the effect queue sees it.
 */
public class GiftModel {
    @SerializedName("id")
    public String id;
    @SerializedName("forward")
    public String forward;
    @SerializedName("send_user_id")
    public String sendUserId;
    @SerializedName("gift_count")
    public int giftCount;
    @SerializedName("multi_amount")
    public int multi_amount;
    /**
     * receiveTime is a long, so values beyond the int range fit.
     */
    @SerializedName("receive_time")
    public long receiveTime;
}
