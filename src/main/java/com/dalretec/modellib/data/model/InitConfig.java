/*
 * A Realm object for the start configuration parsed by Gson. It links one InitConfig_Config row
 * holding switches and level icons, plus lists of linked home-tab and blog-tab rows. getIcons
 * reaches through config to the icon list.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.InitConfigRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * App start configuration kept in Realm.
 */
public class InitConfig extends RealmObject implements InitConfigRealmProxyInterface {
    /**
     * config is a single link and stays null when the JSON lacks it.
     */
    @SerializedName("config")
    public InitConfig_Config config;
    @SerializedName("hometab")
    public RealmList<InitConfigTab> hometab;
    @SerializedName("sub_blogtab")
    public RealmList<TopicInfo> sub_blogtab;

    public InitConfig_Config realmGet$config() {
        return config;
    }

    public void realmSet$config(InitConfig_Config config) {
        this.config = config;
    }

    public RealmList<InitConfigTab> realmGet$hometab() {
        return hometab;
    }

    public void realmSet$hometab(RealmList<InitConfigTab> hometab) {
        this.hometab = hometab;
    }

    public RealmList<TopicInfo> realmGet$sub_blogtab() {
        return sub_blogtab;
    }

    public void realmSet$sub_blogtab(RealmList<TopicInfo> sub_blogtab) {
        this.sub_blogtab = sub_blogtab;
    }

    /**
     * Level icons from config. config must not be null.
     */
    public RealmList<InitConfig_Icon> getIcons() {
        // Reads through the accessors, so it also works on a managed row. If config is null, this
        // line throws a NullPointerException.
        return realmGet$config().realmGet$icons();
    }
}
