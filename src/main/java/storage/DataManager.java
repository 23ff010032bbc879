package storage;

import io.realm.Realm;

/**
 * The app's local database (Realm) where cached users, friends and settings live.
 */
public class DataManager {

    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
