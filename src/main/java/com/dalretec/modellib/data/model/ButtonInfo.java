/*
 * Stores the styling of a chat screen's back button in Realm and as Serializable: tag, text and
 * two colour strings, each mapped from JSON. Every realmGet and realmSet accessor reads or writes
 * its field directly, with no checks.
 */
package com.dalretec.modellib.data.model;

import io.realm.ButtonInfoRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 聊天界面返回按钮信息
 * </p>
 */
public class ButtonInfo extends RealmObject implements Serializable, ButtonInfoRealmProxyInterface {
    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public ButtonInfo() {
    }

    @SerializedName("tag")
    public String tag;
    /**
     * Colour values arrive as strings and are not parsed or validated here.
     */
    @SerializedName("text_color")
    public String text_color;
    @SerializedName("background_color")
    public String background_color;
    @SerializedName("text")
    public String text;

    public String realmGet$background_color() {
        return background_color;
    }

    public String realmGet$tag() {
        return tag;
    }

    public String realmGet$text() {
        return text;
    }

    public String realmGet$text_color() {
        return text_color;
    }


    public void realmSet$background_color(String background_color) {
        this.background_color = background_color;
    }


    public void realmSet$tag(String tag) {
        this.tag = tag;
    }


    public void realmSet$text(String text) {
        this.text = text;
    }


    public void realmSet$text_color(String text_color) {
        this.text_color = text_color;
    }

}
