package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One day of the sign-in calendar.
 */
public class Singed {
    @SerializedName("explain")
    public String explain;
    @SerializedName("images_url")
    public String images_url;
}
