/*
 * Holds the wealth level and its icon as Strings in Realm. Because level stays text, a numeric
 * comparison needs parsing first.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.UserInfo_TuhaoRealmProxyInterface;
import java.io.Serializable;

/**
 * Wealth level and its icon.
 */
public class UserInfo_Tuhao extends RealmObject implements Serializable, UserInfo_TuhaoRealmProxyInterface {
    @SerializedName("level")
    public String level;
    @SerializedName("icon")
    public String icon;

    public String realmGet$level() {
        return level;
    }

    public void realmSet$level(String level) {
        this.level = level;
    }

    public String realmGet$icon() {
        return icon;
    }

    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    /**
     * Reads through realmGet$level, so it works on managed copies. The icon has no such shortcut
     * and is read with realmGet$icon.
     */
    public String getLevel() {
        return realmGet$level();
    }
}
