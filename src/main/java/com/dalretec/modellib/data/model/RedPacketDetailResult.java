package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Who opened a red packet, and the packet itself.
 */
public class RedPacketDetailResult {
    @SerializedName("list")
    public List<RedPacketDetailUser> list;
    @SerializedName("userinfo")
    public RedPacketDetailUser userinfo;
}
