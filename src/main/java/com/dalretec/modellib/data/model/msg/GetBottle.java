/*
 * A plain Gson holder for one picked-up bottle. Every field except gender is a String, so numeric
 * JSON values such as age or sound_time arrive as text; an age of 30 becomes "30".
 */
package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;

/**
 * A drift bottle picked up: its sender, text, pictures and voice.
 */
public class GetBottle {
    @SerializedName("id")
    public String id;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("age")
    public String age;
    @SerializedName("gender")
    public int gender;
    @SerializedName("description")
    public String description;
    /**
     * pictures is one String, not a list.
     */
    @SerializedName("pictures")
    public String pictures;
    @SerializedName("sound")
    public String sound;
    @SerializedName("sound_time")
    public String soundTime;
    @SerializedName("is_send_drift")
    public String is_send_drift;
}
