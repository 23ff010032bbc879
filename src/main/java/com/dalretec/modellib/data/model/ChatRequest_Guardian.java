/*
 * Realm and Serializable holder for a chat's guardian details: is_angel and guardscore as ints,
 * and a button and description as strings. It links no other rows, which is why ChatRequest
 * deletes it with a single deleteFromRealm.
 */
package com.dalretec.modellib.data.model;

import io.realm.ChatRequest_GuardianRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ChatRequest_Guardian extends RealmObject implements Serializable, ChatRequest_GuardianRealmProxyInterface {
    public ChatRequest_Guardian() {
    }

    /**
     * is_angel is an int, not a boolean; a missing key leaves 0.
     */
    @SerializedName("is_angel")
    public int isAngel;
    @SerializedName("guardscore")
    public int guardscore;
    /**
     * button here is a plain string, not a linked row like ChatRequest_SendMsg_Button.
     */
    @SerializedName("button")
    public String button;
    @SerializedName("description")
    public String description;

    public int realmGet$isAngel() {
        return isAngel;
    }

    public int realmGet$guardscore() {
        return guardscore;
    }

    public String realmGet$button() {
        return button;
    }

    public String realmGet$description() {
        return description;
    }


    public void realmSet$isAngel(int isAngel) {
        this.isAngel = isAngel;
    }


    public void realmSet$guardscore(int guardscore) {
        this.guardscore = guardscore;
    }


    public void realmSet$button(String button) {
        this.button = button;
    }


    public void realmSet$description(String description) {
        this.description = description;
    }


}
