package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.DailyShareRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Daily share content. content is Base64 text that the share dialog decodes.
 */
public class DailyShare extends RealmObject implements DailyShareRealmProxyInterface {
    @SerializedName("content")
    public String content;

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }
}
