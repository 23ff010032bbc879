/*
 * Declares accessors for a send-message rule: an int allowed flag, content text, one linked
 * ButtonInfo and a RealmList of ButtonInfo.
 */
package io.realm;

import com.dalretec.modellib.data.model.ButtonInfo;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.msg.SendMsgInfo}.
 */
public interface SendMsgInfoRealmProxyInterface {
    int realmGet$allowed();

    void realmSet$allowed(int value);

    String realmGet$content();

    void realmSet$content(String value);

    /**
     * The single button and the buttons list use the same ButtonInfo model but are stored
     * separately.
     */
    ButtonInfo realmGet$button();

    void realmSet$button(ButtonInfo value);

    RealmList<ButtonInfo> realmGet$buttons();

    void realmSet$buttons(RealmList<ButtonInfo> value);
}
