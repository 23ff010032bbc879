package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.ChatRequest_Chatcell_CellTo}.
 */
public interface ChatRequest_Chatcell_CellToRealmProxyInterface {
    long realmGet$_id();

    void realmSet$_id(long value);
}
