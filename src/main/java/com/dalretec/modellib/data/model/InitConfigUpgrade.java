/*
 * A Realm object for one available app version, parsed by Gson. It carries the display texts, the
 * download address and the upgrade flag. It is not linked from InitConfig's fields, so it is
 * stored and read on its own.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.InitConfigUpgradeRealmProxyInterface;
import io.realm.RealmObject;

/**
 * New version information. upgrade 1 forces the update.
 */
public class InitConfigUpgrade extends RealmObject implements InitConfigUpgradeRealmProxyInterface {
    /**
     * version is text. Compared as strings, "10" sorts before "9", so ordering versions requires
     * parsing them first.
     */
    @SerializedName("version")
    public String version;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    /**
     * download is passed on as given and is not validated here.
     */
    @SerializedName("download")
    public String download;
    /**
     * upgrade stays 0 when the JSON omits it, and 0 is not the value that forces the update.
     */
    @SerializedName("upgrade")
    public int upgrade;

    public String realmGet$version() {
        return version;
    }

    public void realmSet$version(String version) {
        this.version = version;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public String realmGet$download() {
        return download;
    }

    public void realmSet$download(String download) {
        this.download = download;
    }

    public int realmGet$upgrade() {
        return upgrade;
    }

    public void realmSet$upgrade(int upgrade) {
        this.upgrade = upgrade;
    }
}
