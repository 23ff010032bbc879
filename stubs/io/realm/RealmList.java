/*
 * Stand-in for Realm's io.realm.RealmList: an in-memory list; deleteAllFromRealm deletes its
 * stored objects from the store and empties it.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public void deleteAllFromRealm() {
        for (E e : this) {
            if (e instanceof RealmObject) {
                ((RealmObject) e).deleteFromRealm();
            }
        }
        clear();
    }
}
