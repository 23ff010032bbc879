/*
 * Links a chat cell to two child objects, a "from" cell and a "to" cell, each holding only a long
 * _id, through one getter/setter pair apiece.
 */
package io.realm;

import com.dalretec.modellib.data.model.ChatRequest_Chatcell_CellFrom;
import com.dalretec.modellib.data.model.ChatRequest_Chatcell_CellTo;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.ChatRequest_Chatcell}.
 */
public interface ChatRequest_ChatcellRealmProxyInterface {
    ChatRequest_Chatcell_CellFrom realmGet$cellFrom();

    void realmSet$cellFrom(ChatRequest_Chatcell_CellFrom value);

    ChatRequest_Chatcell_CellTo realmGet$cellTo();

    void realmSet$cellTo(ChatRequest_Chatcell_CellTo value);
}
