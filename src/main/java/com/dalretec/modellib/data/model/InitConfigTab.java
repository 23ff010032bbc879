/*
 * A Realm row for one home tab, held in InitConfig's hometab list and filled from JSON by Gson.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.InitConfigTabRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A home page tab: name is its key, title its label.
 */
public class InitConfigTab extends RealmObject implements InitConfigTabRealmProxyInterface {
    /**
     * name has no primary-key annotation, so Realm does not stop two tabs from sharing a name.
     */
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }
}
