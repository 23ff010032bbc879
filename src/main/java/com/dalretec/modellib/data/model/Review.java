package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of an evaluation; info is the text to show.
 */
public class Review {
    @SerializedName("info")
    public String info;
}
