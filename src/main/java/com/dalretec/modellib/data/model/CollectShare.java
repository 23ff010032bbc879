package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Share links of the user's own collection page (poster image and store page).
 */
public class CollectShare {
    @SerializedName("store_link_url")
    public String store_link_url;
    @SerializedName("store_poster_url")
    public String store_poster_url;
}
