package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the gift count picker. num -1 asks for a custom count.
 */
public class GiftNumInfo {
    @SerializedName("num")
    public int num;
    @SerializedName("num_title")
    public String numTitle;
    @SerializedName("num_desc")
    public String numDesc;

    public GiftNumInfo(int num, String numTitle, String numDesc) {
        this.num = num;
        this.numTitle = numTitle;
        this.numDesc = numDesc;
    }
}
