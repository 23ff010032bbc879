/*
 * Holds a guardian's avatar and an Integer angel flag, both stored in Realm through accessor
 * pairs.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.UserInfo_GuardianRealmProxyInterface;
import java.io.Serializable;

/**
 * The user's guardian. isAngel 1 marks an angel guardian; it may be missing.
 */
public class UserInfo_Guardian extends RealmObject implements Serializable, UserInfo_GuardianRealmProxyInterface {
    /**
     * A boxed Integer, so a missing key leaves null rather than 0. Check for null before unboxing,
     * for example before comparing it to 1.
     */
    @SerializedName("is_angel")
    public Integer isAngel;
    @SerializedName("avatar")
    public String avatar;

    public Integer realmGet$isAngel() {
        return isAngel;
    }

    public void realmSet$isAngel(Integer isAngel) {
        this.isAngel = isAngel;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }
}
