package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Sign-in calendar: the continuous-days text and one entry per day.
 */
public class DataSinged {
    @SerializedName("continuous_explain")
    public String continuous_explain;
    @SerializedName("singeds")
    public List<Singed> singeds;
}
