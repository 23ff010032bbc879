/*
 * Serializable Gson target holding throw_num and alvage_num as strings; callers must parse them
 * before doing arithmetic.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 投掷瓶子成功及打捞信息
 * </p>
 */

public class BottleSuccess implements Serializable {

    @SerializedName("throw_num")
    public String throw_num;
    @SerializedName("alvage_num")
    public String alvage_num;
}
