/*
 * Stand-in for Realm's io.realm.RealmObject: base of stored models; deleteFromRealm removes the
 * stored row from the in-memory store.
 */
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
