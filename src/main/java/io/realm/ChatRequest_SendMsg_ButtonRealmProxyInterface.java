package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.ChatRequest_SendMsg_Button}.
 */
public interface ChatRequest_SendMsg_ButtonRealmProxyInterface {
    String realmGet$text();

    void realmSet$text(String value);

    String realmGet$tag();

    void realmSet$tag(String value);
}
