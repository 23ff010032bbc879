/*
 * A Realm row for one tag image, held in a Friend's tags or tags_name list and deleted with that
 * Friend by its cascadeDelete.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.Friend_TagsRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Tag icon of a friend, with its width and height ratio.
 */
public class Friend_Tags extends RealmObject implements Friend_TagsRealmProxyInterface {
    @SerializedName("url")
    public String url;
    /**
     * w and h arrive as separate ints and are not checked here. When the JSON omits them, they
     * stay 0.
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
}
