/*
 * A Realm row pairing a text key with a linked image row. Many of these rows make up
 * InitConfig_Config.icons.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.InitConfig_IconRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A level icon under its key, such as "wealth_12".
 */
public class InitConfig_Icon extends RealmObject implements InitConfig_IconRealmProxyInterface {
    /**
     * key has no primary-key annotation, so Realm allows the same key to appear more than once in
     * the list.
     */
    @SerializedName("key")
    public String key;
    @SerializedName("icon")
    public InitConfig_Icon_Icon icon;

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public InitConfig_Icon_Icon realmGet$icon() {
        return icon;
    }

    public void realmSet$icon(InitConfig_Icon_Icon icon) {
        this.icon = icon;
    }
}
