/*
 * Wraps one TeamMsgInfo under the info key, so saving this body stores the message as a linked
 * Realm row that realmGet$info reads back.
 */
package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.TeamMsgBodyInfoRealmProxyInterface;
import java.io.Serializable;

/**
 * Body of a team message.
 */
public class TeamMsgBodyInfo extends RealmObject implements Serializable, TeamMsgBodyInfoRealmProxyInterface {
    @SerializedName("info")
    public TeamMsgInfo info;

    public TeamMsgInfo realmGet$info() {
        return info;
    }

    public void realmSet$info(TeamMsgInfo info) {
        this.info = info;
    }
}
