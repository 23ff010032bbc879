/*
 * Stores the account balance and the optional coupon offer. Gson parses them, and Realm persists
 * them through one realmGet$/realmSet$ pair per field.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.MyAccountRealmProxyInterface;
import io.realm.RealmObject;

/**
 * The user's account. With coupon_text the charge page shows a button opening target.
 */
public class MyAccount extends RealmObject implements MyAccountRealmProxyInterface {
    /**
     * Because this is an int, a missing "gold" key reads as 0.
     */
    @SerializedName("gold")
    public int gold;
    /**
     * Stays null when the response has no "coupon_text" key, because Gson leaves unmatched object
     * fields at their default.
     */
    @SerializedName("coupon_text")
    public String coupon_text;
    @SerializedName("target")
    public String target;

    public int realmGet$gold() {
        return gold;
    }

    public void realmSet$gold(int gold) {
        this.gold = gold;
    }

    public String realmGet$coupon_text() {
        return coupon_text;
    }

    public void realmSet$coupon_text(String coupon_text) {
        this.coupon_text = coupon_text;
    }

    public String realmGet$target() {
        return target;
    }

    public void realmSet$target(String target) {
        this.target = target;
    }
}
