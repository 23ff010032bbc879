/*
 * Realm row pairing a ChatRequest_Chatcell_CellFrom and a ChatRequest_Chatcell_CellTo read from
 * the JSON keys cell_from and cell_to. ChatRequest calls cascadeDelete on it when deleting a chat
 * setup.
 */
package com.dalretec.modellib.data.model;

import io.realm.ChatRequest_ChatcellRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ChatRequest_Chatcell extends RealmObject implements Serializable, ChatRequest_ChatcellRealmProxyInterface {

    @SerializedName("cell_from")
    public ChatRequest_Chatcell_CellFrom cellFrom;
    @SerializedName("cell_to")
    public ChatRequest_Chatcell_CellTo cellTo;

    public ChatRequest_Chatcell() {
    }

    public ChatRequest_Chatcell_CellFrom realmGet$cellFrom() {
        return cellFrom;
    }

    public ChatRequest_Chatcell_CellTo realmGet$cellTo() {
        return cellTo;
    }


    public void realmSet$cellFrom(ChatRequest_Chatcell_CellFrom cellFrom) {
        this.cellFrom = cellFrom;
    }


    public void realmSet$cellTo(ChatRequest_Chatcell_CellTo cellTo) {
        this.cellTo = cellTo;
    }

    /**
     * Each linked row is deleted only when present; the parent goes last because its links cannot
     * be read once it is deleted. A cell with neither link just deletes itself.
     */
    public void cascadeDelete() {
        ChatRequest_Chatcell_CellFrom chatcell_cellFrom = realmGet$cellFrom();
        if (chatcell_cellFrom != null) {
            chatcell_cellFrom.deleteFromRealm();
        }
        ChatRequest_Chatcell_CellTo chatcell_cellTo = realmGet$cellTo();
        if (chatcell_cellTo != null) {
            chatcell_cellTo.deleteFromRealm();
        }
        deleteFromRealm();
    }

}
