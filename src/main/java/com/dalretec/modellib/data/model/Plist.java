package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.PlistRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A photo of an album. An empty src marks the "add photo" entry.
 */
public class Plist extends RealmObject implements PlistRealmProxyInterface {
    @SerializedName("id")
    public String id;
    @SerializedName("src")
    public String src;

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$src() {
        return src;
    }

    public void realmSet$src(String src) {
        this.src = src;
    }
}
