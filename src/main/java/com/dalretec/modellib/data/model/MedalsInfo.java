/*
 * Holds the title of a profile's medals block, read from the "title" key. Realm stores it through
 * its single accessor pair, and UserInfo links to it as medals.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.MedalsInfoRealmProxyInterface;
import io.realm.RealmObject;

/**
 * The medals block of a profile.
 */
public class MedalsInfo extends RealmObject implements MedalsInfoRealmProxyInterface {
    @SerializedName("title")
    public String title;

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }
}
