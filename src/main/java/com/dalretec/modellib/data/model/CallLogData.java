/*
 * Plain Gson target for one call-log entry: the other user's id, nickname and avatar, the call
 * date, type, direction, duration, and audio and video rate texts, all as strings.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class CallLogData {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("date")
    public String date;
    @SerializedName("type")
    public String type;
    @SerializedName("direction")
    public String direction;
    @SerializedName("duration")
    public String duration;
    @SerializedName("audio_rate_text")
    public String audio_rate_text;
    @SerializedName("video_rate_text")
    public String video_rate_text;

}
