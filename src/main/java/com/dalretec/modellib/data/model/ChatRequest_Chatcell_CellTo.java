/*
 * Realm row holding only a long _id, linked as cellTo by ChatRequest_Chatcell and deleted by its
 * cascadeDelete.
 */
package com.dalretec.modellib.data.model;

import io.realm.ChatRequest_Chatcell_CellToRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

public class ChatRequest_Chatcell_CellTo extends RealmObject implements Serializable,ChatRequest_Chatcell_CellToRealmProxyInterface {
    public ChatRequest_Chatcell_CellTo() {
    }

    /**
     * Defaults to 0 when never set.
     */
    public long _id;

    public long realmGet$_id() {
        return _id;
    }


    public void realmSet$_id(long _id) {
        this._id = _id;
    }

}
