package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Guardian state between two users in a call. freecall is the free call time.
 */
public class Guardian {
    @SerializedName("freecall")
    public long freecall;
    @SerializedName("guardscore")
    public int guardscore;
    @SerializedName("is_angel")
    public int isAngel;
}
