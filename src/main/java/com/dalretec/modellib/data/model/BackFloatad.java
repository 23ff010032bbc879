package com.dalretec.modellib.data.model;

import v7.SerializedName;

/**
 * Plain JSON model. Both fields stay strings as received.
 */
public class BackFloatad {

    @SerializedName("id")
    public String id;
    @SerializedName("action")
    public String action;

}
