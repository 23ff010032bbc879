package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.ChatRequest_Chatcell_CellFrom}.
 */
public interface ChatRequest_Chatcell_CellFromRealmProxyInterface {
    long realmGet$_id();

    void realmSet$_id(long value);
}
