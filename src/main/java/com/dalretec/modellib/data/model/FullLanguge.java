package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One saved quick reply ("useful language").
 */
public class FullLanguge {
    @SerializedName("id")
    public String id;
    @SerializedName("content")
    public String content;
}
