/*
 * Stand-in for Realm's io.realm.RealmList: an in-memory list; deleteAllFromRealm deletes its
 * stored objects from the store and empties it.
 */
package io.realm;

public class RealmList<E> extends p0_2<E> {

    public void deleteAllFromRealm() {
        for (E e : this) {
            if (e instanceof RealmObject) {
                ((RealmObject) e).deleteFromRealm();
            }
        }
        clear();
    }
}
