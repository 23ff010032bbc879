/*
 * A Realm row stored as the single live link of a Friend. Gson fills status from JSON, and the
 * owning Friend's cascadeDelete removes this row with the user.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.Friend_LiveRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Live state of a friend; status 1 means living now.
 */
public class Friend_Live extends RealmObject implements Friend_LiveRealmProxyInterface {
    @SerializedName("status")
    public int status;

    public int realmGet$status() {
        return status;
    }

    public void realmSet$status(int status) {
        this.status = status;
    }
}
