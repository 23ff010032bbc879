package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Content of a server error dialog; button holds up to two actions.
 */
public class ErrorDialogInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("bgimg_url")
    public String bgimg_url;
    @SerializedName("button")
    public List<ButtonInfo> button;
}
