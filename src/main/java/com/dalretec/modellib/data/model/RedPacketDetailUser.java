/*
 * A Gson-filled row used both for the packet's sender and for each receiver. Every value is a
 * string except isoptimal.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sender or receiver of a red packet. isoptimal 1 marks the luckiest receiver.
 */
public class RedPacketDetailUser {
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("description")
    public String description;
    @SerializedName("goldnum")
    public String goldnum;
    @SerializedName("remark")
    public String remark;
    @SerializedName("pactext")
    public String pactext;
    @SerializedName("updatetime")
    public String updatetime;
    /**
     * Because this is an int, a missing key reads as 0, and that entry is then not marked as the
     * luckiest.
     */
    @SerializedName("isoptimal")
    public int isoptimal;
}
