/*
 * Holds one badge: a label, an image src, an int value and the image's width and height. Gson
 * parses these, Realm persists them through accessor pairs, and UserInfo holds a RealmList of
 * these badges.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.UserInfo_GrowingRealmProxyInterface;
import java.io.Serializable;

/**
 * A growth badge. label "vip" marks the VIP badge; width and height give its ratio.
 */
public class UserInfo_Growing extends RealmObject implements Serializable, UserInfo_GrowingRealmProxyInterface {
    @SerializedName("label")
    public String label;
    @SerializedName("src")
    public String src;
    @SerializedName("value")
    public int value;
    /**
     * width and height set the badge's proportions, not a size to draw at. For example, a 90 by 30
     * badge drawn 15 tall is 45 wide (15 × 90 / 30). Both default to 0 when missing, so a caller
     * that divides by height must check it first.
     */
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public String realmGet$label() {
        return label;
    }

    public void realmSet$label(String label) {
        this.label = label;
    }

    public String realmGet$src() {
        return src;
    }

    public void realmSet$src(String src) {
        this.src = src;
    }

    public int realmGet$value() {
        return value;
    }

    public void realmSet$value(int value) {
        this.value = value;
    }

    public int realmGet$width() {
        return width;
    }

    public void realmSet$width(int width) {
        this.width = width;
    }

    public int realmGet$height() {
        return height;
    }

    public void realmSet$height(int height) {
        this.height = height;
    }
}
