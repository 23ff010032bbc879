/*
 * Holds one name/value pair that Gson reads from the "name" and "value" keys and Realm can store.
 * Each field has a realmGet$/realmSet$ pair, which Realm's proxy overrides for managed copies.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.LabelInfoRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A name/value row of the profile page.
 */
public class LabelInfo extends RealmObject implements LabelInfoRealmProxyInterface {
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$value() {
        return value;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
