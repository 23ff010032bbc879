/*
 * Gson target for a floating ad's id and action, both kept as strings.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class BackFloatad {

    @SerializedName("id")
    public String id;
    @SerializedName("action")
    public String action;

}
