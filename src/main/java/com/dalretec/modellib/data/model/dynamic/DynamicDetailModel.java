/*
 * Wraps one DynamicModel that Gson reads from the blog key.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

/**
 * Blog detail.
 */
public class DynamicDetailModel {
    @SerializedName("blog")
    public DynamicModel blog;
}
