package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Amount got from opening a red packet.
 */
public class RedpacketMoney {
    @SerializedName("money")
    public String money;
}
