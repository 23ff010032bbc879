package io.realm;

import com.dalretec.modellib.data.model.Friend;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.SearchResult}.
 */
public interface SearchResultRealmProxyInterface {
    RealmList<Friend> realmGet$friendList();

    void realmSet$friendList(RealmList<Friend> value);
}
