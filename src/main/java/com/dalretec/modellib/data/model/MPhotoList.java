/*
 * Wraps the album's photo list, which Gson reads from the JSON key "data".
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Photo album page.
 */
public class MPhotoList {
    @SerializedName("data")
    public List<Plist> data;
}
