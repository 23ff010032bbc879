package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Answer to a profile update; may carry a red packet for completing the profile.
 */
public class UserUpdateResp {
    @SerializedName("redpacket")
    public UserUpdateResp.Redpacket redpacket;

    /**
     * A red packet. An empty money means it could not be opened; content then says why.
     */
    public static class Redpacket implements Serializable {
        @SerializedName("redpacket_id")
        public String redpacketId;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("description")
        public String description;
        @SerializedName("money")
        public String money;
        @SerializedName("content")
        public String content;
        @SerializedName("button")
        public ButtonInfo button;
    }
}
