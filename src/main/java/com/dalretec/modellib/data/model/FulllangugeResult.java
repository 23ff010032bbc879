package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * List of saved quick replies.
 */
public class FulllangugeResult {
    @SerializedName("list")
    public List<FullLanguge> list;
}
