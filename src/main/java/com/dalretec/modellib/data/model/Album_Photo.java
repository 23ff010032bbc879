/*
 * Holds one page of friend-album results as a Realm object whose list field is filled from the
 * JSON key list; cascadeDelete clears that page's Plist entries from Realm.
 */
package com.dalretec.modellib.data.model;

import io.realm.Album_PhotoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * 属性说明：
 * <p>
 * 交友相册分页拉取后结果
 * </p>
 */

public class Album_Photo extends RealmObject implements Album_PhotoRealmProxyInterface {

    @SerializedName("list")
    public RealmList<Plist> list;

    public Album_Photo() {
    }


    public RealmList<Plist> realmGet$list() {
        return list;
    }

    public void realmSet$list(RealmList<Plist> list) {
        this.list = list;
    }

    /**
     * Removes every Plist in list from Realm, skipping a null list; the Album_Photo row itself
     * stays stored.
     */
    public void cascadeDelete(){
        if (realmGet$list() != null) {
            realmGet$list().deleteAllFromRealm();
        }
    }
}
