/*
 * Stand-in for Realm's io.realm.RealmQuery over the in-memory store; equalTo reads the field by
 * reflection.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = new ArrayList<>(rows);
    }

    /** Keeps the rows whose field equals the value. */
    public RealmQuery<E> equalTo(String field, String value) {
        rows.removeIf(o -> !Objects.equals(Realm.value(o, field), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }

    /** The first matching row (the stored object itself), or null. */
    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
