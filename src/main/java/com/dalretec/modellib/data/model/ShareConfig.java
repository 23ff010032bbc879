package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Share texts and the app ids of the share targets.
 */
public class ShareConfig {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("target_url")
    public String targetUrl;
    @SerializedName("image")
    public String image;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("qq")
    public ShareConfig.AppInfo qq;
    @SerializedName("weixin")
    public ShareConfig.AppInfo weixin;

    /**
     * App id of a share target.
     */
    public static class AppInfo {
        @SerializedName("appid")
        public String appid;
    }
}
