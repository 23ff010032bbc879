/*
 * Gson fills two string lists from the flower and egg keys; an absent key leaves its list null.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Evaluation choices after a video call.
 */
public class ViedoEvaluate implements Serializable {
    @SerializedName("flower")
    public List<String> flower;
    @SerializedName("egg")
    public List<String> egg;
}
