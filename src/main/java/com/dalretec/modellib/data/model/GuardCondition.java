package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * What it takes to become a guardian.
 */
public class GuardCondition {
    @SerializedName("guarddetail")
    public GuardCondition.Detail guarddetail;

    /**
     * Detail text (HTML) and its action button.
     */
    public static class Detail {
        @SerializedName("content")
        public String content;
        @SerializedName("button")
        public ButtonInfo button;
    }
}
