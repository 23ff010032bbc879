/*
 * Realm row for a send-message rule: allowed and limit as ints, a content string and a linked
 * ChatRequest_SendMsg_Button. cascadeDelete removes the button row before this one.
 */
package com.dalretec.modellib.data.model;

import io.realm.ChatRequest_SendMsgRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ChatRequest_SendMsg extends RealmObject implements Serializable, ChatRequest_SendMsgRealmProxyInterface {

    /**
     * allowed and limit are ints read straight from JSON; nothing here checks their range, and
     * absent keys leave 0.
     */
    @SerializedName("allowed")
    public int allowed;
    @SerializedName("limit")
    public int limit;
    @SerializedName("content")
    public String content;
    @SerializedName("button")
    public ChatRequest_SendMsg_Button button;

    public ChatRequest_SendMsg() {
    }

    public int realmGet$allowed() {
        return allowed;
    }

    public int realmGet$limit() {
        return limit;
    }

    public String realmGet$content() {
        return content;
    }

    public ChatRequest_SendMsg_Button realmGet$button() {
        return button;
    }


    public void realmSet$allowed(int allowed) {
        this.allowed = allowed;
    }


    public void realmSet$limit(int limit) {
        this.limit = limit;
    }


    public void realmSet$content(String content) {
        this.content = content;
    }


    public void realmSet$button(ChatRequest_SendMsg_Button button) {
        this.button = button;
    }

    /**
     * The button must be fetched and deleted while this row is still valid; a null button is
     * skipped and only this row is removed.
     */
    public void cascadeDelete() {
        ChatRequest_SendMsg_Button button = realmGet$button();
        if (button != null) {
            button.deleteFromRealm();
        }
        deleteFromRealm();
    }
}
