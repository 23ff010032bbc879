/*
 * Holds one VIP membership: a name, an expiry and an extra description. All three are Strings from
 * Gson, stored in Realm through accessor pairs and held in UserInfo's viplist.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.UserInfo_VipListRealmProxyInterface;
import java.io.Serializable;

/**
 * A VIP membership and its expiry.
 */
public class UserInfo_VipList extends RealmObject implements Serializable, UserInfo_VipListRealmProxyInterface {
    @SerializedName("name")
    public String name;
    /**
     * Kept as the raw "expired" string, in whatever format the server sends. Nothing here parses
     * it, so any date comparison is up to the caller.
     */
    @SerializedName("expired")
    public String expired;
    /**
     * Null when the response has no "ext_description" key.
     */
    @SerializedName("ext_description")
    public String ext_description;

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$expired() {
        return expired;
    }

    public void realmSet$expired(String expired) {
        this.expired = expired;
    }

    public String realmGet$ext_description() {
        return ext_description;
    }

    public void realmSet$ext_description(String ext_description) {
        this.ext_description = ext_description;
    }
}
