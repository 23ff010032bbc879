package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Short user info carried inside messages. icons are the sender's level icon keys.
 */
public class MsgUserInfo implements Serializable {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("icons")
    public List<String> icons;

    /**
     * Copies id, nickname and avatar of a user.
     */
    public static MsgUserInfo from(UserInfo userInfo) {
        MsgUserInfo info = new MsgUserInfo();
        info.userid = userInfo.realmGet$userid();
        info.nickname = userInfo.realmGet$nickname();
        info.avatar = userInfo.realmGet$avatar();
        return info;
    }
}
