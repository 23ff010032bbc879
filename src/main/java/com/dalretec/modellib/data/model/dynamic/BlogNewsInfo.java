/*
 * A plain Gson holder for one blog notice. The ids and time are Strings, the pictures are a plain
 * List and icon nests an InitConfig_Icon_Icon. Missing keys leave their fields null.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A notice about one's blog (comment or praise).
 */
public class BlogNewsInfo {
    @SerializedName("blogid")
    public String blogid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("msg")
    public String msg;
    @SerializedName("time")
    public String time;
    @SerializedName("video_url")
    public String video_url;
    @SerializedName("picturelist")
    public List<String> picturelist;
    @SerializedName("icon")
    public InitConfig_Icon_Icon icon;
}
