/*
 * Stores a team message's sender as a Realm row filled by Gson. right_icons is held as a RealmList
 * of strings, so the icon keys are saved with the row.
 */
package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TeamMsgUserInfoRealmProxyInterface;
import java.io.Serializable;

/**
 * Sender of a team message. right_icons are icon keys shown after the name.
 */
public class TeamMsgUserInfo extends RealmObject implements Serializable, TeamMsgUserInfoRealmProxyInterface {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    /**
     * Gson builds this list with RealmList's no-argument constructor, giving an unmanaged list
     * until the row is copied into Realm. A missing key leaves it null.
     */
    @SerializedName("right_icons")
    public RealmList<String> right_icons;

    public String realmGet$userid() {
        return userid;
    }

    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the list itself, so changing it changes the sender's icons; on a managed row that
     * needs a write transaction.
     */
    public RealmList<String> realmGet$right_icons() {
        return right_icons;
    }

    public void realmSet$right_icons(RealmList<String> right_icons) {
        this.right_icons = right_icons;
    }
}
