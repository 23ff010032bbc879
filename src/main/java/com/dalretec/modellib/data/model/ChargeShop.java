/*
 * Gson target for a shop page: a count string and its Product list.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChargeShop {

    @SerializedName("count")
    public String count;
    @SerializedName("data")
    public List<Product> data;

}
