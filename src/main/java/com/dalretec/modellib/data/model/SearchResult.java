/*
 * Holds the search's friends in a RealmList, so the list can be stored in Realm along with this
 * object. Gson fills it from "friend_list" and leaves it null when the key is absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SearchResultRealmProxyInterface;

/**
 * Friends found by a search.
 */
public class SearchResult extends RealmObject implements SearchResultRealmProxyInterface {
    @SerializedName("friend_list")
    public RealmList<Friend> friendList;

    public RealmList<Friend> realmGet$friendList() {
        return friendList;
    }

    public void realmSet$friendList(RealmList<Friend> friendList) {
        this.friendList = friendList;
    }
}
