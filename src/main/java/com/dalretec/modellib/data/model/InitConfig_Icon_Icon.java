/*
 * A Realm row for an icon image with its width and height. It also offers plain getters that
 * forward to the Realm accessors.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.InitConfig_Icon_IconRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Icon image with its width and height (used as a ratio).
 */
public class InitConfig_Icon_Icon extends RealmObject implements InitConfig_Icon_IconRealmProxyInterface {
    @SerializedName("url")
    public String url;
    /**
     * w and h stay 0 when the JSON omits them.
     */
    @SerializedName("w")
    public int w;
    @SerializedName("h")
    public int h;

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public int realmGet$w() {
        return w;
    }

    public void realmSet$w(int w) {
        this.w = w;
    }

    public int realmGet$h() {
        return h;
    }

    public void realmSet$h(int h) {
        this.h = h;
    }

    /**
     * These getters read through the accessors rather than the fields, so they return the stored
     * values on a managed row too, where the fields themselves are not filled.
     */
    public String getUrl() {
        return realmGet$url();
    }

    public int getW() {
        return realmGet$w();
    }

    public int getH() {
        return realmGet$h();
    }
}
