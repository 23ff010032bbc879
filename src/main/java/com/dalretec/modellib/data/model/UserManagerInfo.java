/*
 * Holds the viewer's admin flag and the viewed user's freeze flags as ints that Gson fills from
 * the annotated keys. The same object can be stored in Realm. A missing key leaves its flag at 0.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.UserManagerInfoRealmProxyInterface;
import java.io.Serializable;

/**
 * Admin rights of the viewer and the freeze state of the viewed user (1 = frozen).
 */
public class UserManagerInfo extends RealmObject implements Serializable, UserManagerInfoRealmProxyInterface {
    @SerializedName("isadmin")
    public int isadmin;
    @SerializedName("freeze_user")
    public int freeze_user;
    @SerializedName("freeze_action")
    public int freeze_action;

    /**
     * Each accessor pair only reads or writes its own field on an unmanaged copy. Realm's
     * generated proxy overrides these calls for a managed row, so stored values go through them.
     */
    public int realmGet$isadmin() {
        return isadmin;
    }

    public void realmSet$isadmin(int isadmin) {
        this.isadmin = isadmin;
    }

    public int realmGet$freeze_user() {
        return freeze_user;
    }

    public void realmSet$freeze_user(int freeze_user) {
        this.freeze_user = freeze_user;
    }

    public int realmGet$freeze_action() {
        return freeze_action;
    }

    public void realmSet$freeze_action(int freeze_action) {
        this.freeze_action = freeze_action;
    }
}
