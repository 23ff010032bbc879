package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A gift the user received.
 */
public class MyGift {
    @SerializedName("image")
    public String image;
    @SerializedName("name")
    public String name;
    @SerializedName("num")
    public String num;
}
