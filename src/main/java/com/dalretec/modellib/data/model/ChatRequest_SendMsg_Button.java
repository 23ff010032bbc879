/*
 * Realm row holding the text and tag of the button linked from ChatRequest_SendMsg, which deletes
 * it during its own cascadeDelete.
 */
package com.dalretec.modellib.data.model;

import io.realm.ChatRequest_SendMsg_ButtonRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ChatRequest_SendMsg_Button extends RealmObject implements Serializable, ChatRequest_SendMsg_ButtonRealmProxyInterface {
    /**
     * Public no-argument constructor that Realm requires for model classes.
     */
    public ChatRequest_SendMsg_Button() {
    }

    @SerializedName("text")
    public String text;
    @SerializedName("tag")
    public String tag;

    public String realmGet$text() {
        return text;
    }

    public String realmGet$tag() {
        return tag;
    }


    public void realmSet$text(String text) {
        this.text = text;
    }


    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

}
