package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One category tab of the gift shop.
 */
public class GiftShopInfo {
    @SerializedName("category_name")
    public String category_name;
    @SerializedName("gift_list")
    public List<Gift> gift_list;
}
