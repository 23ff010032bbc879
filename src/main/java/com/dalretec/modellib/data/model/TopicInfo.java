/*
 * Describes one blog topic with a name, a title and a label colour. All three are strings that
 * Gson parses and Realm stores through realmGet$/realmSet$ pairs.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.TopicInfoRealmProxyInterface;

/**
 * A blog topic. textBg is the background colour of its label.
 */
public class TopicInfo extends RealmObject implements TopicInfoRealmProxyInterface {
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;
    /**
     * Kept as the raw string from "text_bg". Nothing here parses it into a colour value, so
     * callers must do that themselves.
     */
    @SerializedName("text_bg")
    public String textBg;

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$textBg() {
        return textBg;
    }

    public void realmSet$textBg(String textBg) {
        this.textBg = textBg;
    }
}
