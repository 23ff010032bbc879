/*
 * A plain Serializable gift row, so it can travel as an Intent or Bundle extra. num is kept as
 * text, not as a number.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A gift the user received.
 */
public class MyGift implements Serializable {
    @SerializedName("image")
    public String image;
    @SerializedName("name")
    public String name;
    @SerializedName("num")
    public String num;
}
