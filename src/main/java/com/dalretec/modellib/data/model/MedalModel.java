/*
 * Holds one medal's image string, read from the "image" key. Realm reads and writes it through
 * realmGet$image and realmSet$image when the object is managed.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.MedalModelRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A medal.
 */
public class MedalModel extends RealmObject implements MedalModelRealmProxyInterface {
    @SerializedName("image")
    public String image;

    public String realmGet$image() {
        return image;
    }

    public void realmSet$image(String image) {
        this.image = image;
    }
}
