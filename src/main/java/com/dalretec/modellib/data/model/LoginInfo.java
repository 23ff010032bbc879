/*
 * Carries the login response: the account id, the chat token and the mobile number as strings,
 * plus the integer setinfo. Gson maps each field from its JSON key, and Realm persists it through
 * that field's realmGet$/realmSet$ pair.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.LoginInfoRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Login result: the account and the NIM token.
 */
public class LoginInfo extends RealmObject implements LoginInfoRealmProxyInterface {
    @SerializedName("userid")
    public String userid;
    @SerializedName("imtoken")
    public String imtoken;
    @SerializedName("mobile")
    public String mobile;
    /**
     * Because this is an int, a response without "setinfo" leaves it at 0 rather than null.
     */
    @SerializedName("setinfo")
    public int setinfo;

    public String realmGet$userid() {
        return userid;
    }

    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    public String realmGet$imtoken() {
        return imtoken;
    }

    public void realmSet$imtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public String realmGet$mobile() {
        return mobile;
    }

    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    public int realmGet$setinfo() {
        return setinfo;
    }

    public void realmSet$setinfo(int setinfo) {
        this.setinfo = setinfo;
    }
}
