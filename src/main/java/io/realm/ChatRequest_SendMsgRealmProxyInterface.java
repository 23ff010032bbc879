/*
 * Declares accessors for a send-message rule: two int fields (allowed, limit), a String content,
 * and a to-one link to a button model with text and tag.
 */
package io.realm;

import com.dalretec.modellib.data.model.ChatRequest_SendMsg_Button;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.ChatRequest_SendMsg}.
 */
public interface ChatRequest_SendMsgRealmProxyInterface {
    int realmGet$allowed();

    void realmSet$allowed(int value);

    int realmGet$limit();

    void realmSet$limit(int value);

    String realmGet$content();

    void realmSet$content(String value);

    ChatRequest_SendMsg_Button realmGet$button();

    void realmSet$button(ChatRequest_SendMsg_Button value);
}
