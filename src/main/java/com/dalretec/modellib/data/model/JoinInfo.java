/*
 * A plain Gson object, not stored in Realm, read when a call is joined.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Call information received when joining a call.
 */
public class JoinInfo {
    @SerializedName("avatar_video")
    public String avatar_video;
    /**
     * feeRate is the number and fee_rate_text its display text. The server sends them as separate
     * values.
     */
    @SerializedName("fee_rate")
    public int feeRate;
    @SerializedName("fee_rate_text")
    public String fee_rate_text;
    @SerializedName("guardian")
    public Guardian guardian;
    @SerializedName("review_tags")
    public List<String> review_tags;
    @SerializedName("topgifts")
    public List<Gift> topgifts;
}
