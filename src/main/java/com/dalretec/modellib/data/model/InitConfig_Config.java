/*
 * The Realm row linked as InitConfig.config. It holds the list of logins to hide and the level
 * icon list that InitConfig.getIcons returns.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.InitConfig_ConfigRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Switches of the start configuration. lgmode lists third-party logins to hide ("wx", "qq").
 */
public class InitConfig_Config extends RealmObject implements InitConfig_ConfigRealmProxyInterface {
    /**
     * lgmode holds plain strings stored inside this row. An empty or missing list hides no login.
     */
    @SerializedName("lgmode")
    public RealmList<String> lgmode;
    /**
     * icons links to separate InitConfig_Icon rows, each found by its key.
     */
    @SerializedName("icons")
    public RealmList<InitConfig_Icon> icons;

    public RealmList<String> realmGet$lgmode() {
        return lgmode;
    }

    public void realmSet$lgmode(RealmList<String> lgmode) {
        this.lgmode = lgmode;
    }

    public RealmList<InitConfig_Icon> realmGet$icons() {
        return icons;
    }

    public void realmSet$icons(RealmList<InitConfig_Icon> icons) {
        this.icons = icons;
    }
}
