/*
 * A price option that Gson fills from server JSON by the serialized names and that is also stored
 * as a Realm row. The accessor pairs let Realm's managed copies read and write the stored columns
 * instead of the plain fields.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.FeeRateRealmProxyInterface;
import io.realm.RealmObject;

/**
 * One selectable call price. selected is 1 for the current one.
 */
public class FeeRate extends RealmObject implements FeeRateRealmProxyInterface {
    @SerializedName("cid")
    public String cid;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("selected")
    public int selected;

    /**
     * On a managed FeeRate, read values through these getters. The public fields of a managed copy
     * are not filled from the database.
     */
    public String realmGet$cid() {
        return cid;
    }

    public void realmSet$cid(String cid) {
        this.cid = cid;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$desc() {
        return desc;
    }

    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    public int realmGet$selected() {
        return selected;
    }

    public void realmSet$selected(int selected) {
        this.selected = selected;
    }
}
