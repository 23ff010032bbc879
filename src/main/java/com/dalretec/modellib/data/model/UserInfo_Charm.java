/*
 * Holds the charm level as a String and is Serializable, like UserInfo. getLevel reads through
 * realmGet$level, so it returns the stored value on a Realm-managed copy too.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.UserInfo_CharmRealmProxyInterface;
import java.io.Serializable;

/**
 * Charm level.
 */
public class UserInfo_Charm extends RealmObject implements Serializable, UserInfo_CharmRealmProxyInterface {
    @SerializedName("level")
    public String level;

    public String realmGet$level() {
        return level;
    }

    public void realmSet$level(String level) {
        this.level = level;
    }

    public String getLevel() {
        return realmGet$level();
    }
}
