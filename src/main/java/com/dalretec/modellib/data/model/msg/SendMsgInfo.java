/*
 * Stores the server's send permission as a Realm row with one button and a list of buttons, all
 * filled by Gson from the annotated keys. cascadeDelete removes the linked button rows before the
 * row itself.
 */
package com.dalretec.modellib.data.model.msg;

import com.dalretec.modellib.data.model.ButtonInfo;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SendMsgInfoRealmProxyInterface;
import java.io.Serializable;

/**
 * Whether the user may send in a chat; allowed 0 blocks sending, content says why.
 */
public class SendMsgInfo extends RealmObject implements Serializable, SendMsgInfoRealmProxyInterface {
    @SerializedName("allowed")
    public int allowed;
    @SerializedName("content")
    public String content;
    @SerializedName("button")
    public ButtonInfo button;
    @SerializedName("buttons")
    public RealmList<ButtonInfo> buttons;

    public int realmGet$allowed() {
        return allowed;
    }

    public void realmSet$allowed(int allowed) {
        this.allowed = allowed;
    }

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public ButtonInfo realmGet$button() {
        return button;
    }

    public void realmSet$button(ButtonInfo button) {
        this.button = button;
    }

    public RealmList<ButtonInfo> realmGet$buttons() {
        return buttons;
    }

    public void realmSet$buttons(RealmList<ButtonInfo> buttons) {
        this.buttons = buttons;
    }

    /**
     * Deletes the buttons and then this row.
     */
    public void cascadeDelete() {
        // Realm does not cascade deletes, so deleting only this row would leave the ButtonInfo
        // rows stored. The null checks skip parts the answer did not carry.
        if (realmGet$button() != null) {
            realmGet$button().deleteFromRealm();
        }
        if (realmGet$buttons() != null) {
            // deleteAllFromRealm removes the button rows this list links to and leaves the list
            // empty.
            realmGet$buttons().deleteAllFromRealm();
        }
        // This runs last because reading realmGet$ on a deleted row fails. The whole method works
        // only on a managed row inside a write transaction.
        deleteFromRealm();
    }
}
