package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Photo entry in the album editor. status is the review state.
 */
public class ManageList {
    @SerializedName("id")
    public String id;
    @SerializedName("url")
    public String url;
    @SerializedName("status")
    public String status;
    @SerializedName("order")
    public int order;
}
