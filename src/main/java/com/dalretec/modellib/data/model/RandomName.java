package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A random nickname from the server.
 */
public class RandomName {
    @SerializedName("data")
    public String data;
}
