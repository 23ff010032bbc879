/*
 * Gson target for the float_ad JSON object, held as one BackFloatad.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户关注获取多久后台浮标数据
 */
public class BackFloat {

    @SerializedName("float_ad")
    public BackFloatad float_ad;

}
