package io.realm;

import com.dalretec.modellib.data.model.Plist;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.Album_Photo}.
 */
public interface Album_PhotoRealmProxyInterface {
    RealmList<Plist> realmGet$list();

    void realmSet$list(RealmList<Plist> value);
}
