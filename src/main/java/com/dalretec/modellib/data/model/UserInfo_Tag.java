/*
 * Holds one tag icon URL with its width w and height h. Gson parses these, Realm stores them, and
 * UserInfo carries them in its tags list.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.UserInfo_TagRealmProxyInterface;
import java.io.Serializable;

/**
 * A tag icon with its width and height ratio.
 */
public class UserInfo_Tag extends RealmObject implements Serializable, UserInfo_TagRealmProxyInterface {
    @SerializedName("url")
    public String url;
    /**
     * w and h are ints that default to 0. Scale by their ratio; for example, w 40 and h 20 drawn
     * at height 16 gives width 32.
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
