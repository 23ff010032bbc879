/*
 * A plain Gson object, not stored in Realm, that describes one charge offer with its display texts
 * and a target.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Quick charge product of the start configuration.
 */
public class InitConfigProduct {
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("description")
    public String description;
    @SerializedName("price_text")
    public String priceText;
    /**
     * usable is kept as a string, not a boolean.
     */
    @SerializedName("usable")
    public String usable;
    @SerializedName("target")
    public String target;
}
