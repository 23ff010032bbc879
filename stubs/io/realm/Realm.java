/*
 * Stand-in for Realm's io.realm.Realm: an in-memory object store (one table per class, shared by
 * every instance). Objects are copied in and out as in Realm: a stored object is a copy,
 * copyFromRealm gives a detached copy.
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Realm {

    /** Rows by class. */
    private static final Map<Class<?>, List<Object>> TABLES = new ConcurrentHashMap<>();

    /** A unit of writes run by {@link #executeTransaction}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** Runs the writes one transaction at a time. */
    public void executeTransaction(Transaction transaction) {
        synchronized (TABLES) {
            transaction.execute(this);
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    /**
     * Stores a copy of the object and of every object it links to; a row with the same
     * {@link PrimaryKey} is replaced. Returns the stored copy.
     */
    @SuppressWarnings("unchecked")
    public <E> E copyToRealmOrUpdate(E object) {
        return (E) copy(object, true);
    }

    /** Returns a detached copy: changes to it do not reach the store. */
    @SuppressWarnings("unchecked")
    public <E> E copyFromRealm(E object) {
        return (E) copy(object, false);
    }

    /** Nothing to release: the store lives in memory for the whole process. */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> table(Class<E> clazz) {
        return (List<E>) TABLES.computeIfAbsent(clazz, k -> new CopyOnWriteArrayList<>());
    }

    /** Removes the stored row itself (by identity). */
    static void delete(Object row) {
        table(row.getClass()).removeIf(o -> o == row);
    }

    /** Reads a field by name, from the class or a superclass. */
    static Object value(Object o, String name) {
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (ReflectiveOperationException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + o.getClass());
    }

    /** Deep copy of RealmObjects and RealmLists; @Ignore fields are not copied. */
    private static Object copy(Object o, boolean store) {
        if (o instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object x : (List<?>) o) {
                list.add(copy(x, store));
            }
            return list;
        }
        if (!(o instanceof RealmObject)) {
            return o;
        }
        try {
            Object c = o.getClass().getDeclaredConstructor().newInstance();
            Field key = null;
            for (Class<?> k = o.getClass(); k != RealmObject.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(c, copy(f.get(o), store));
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        key = f;
                    }
                }
            }
            if (store) {
                put(c, key);
            }
            return c;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(Object row, Field key) throws IllegalAccessException {
        List<Object> table = table((Class<Object>) row.getClass());
        if (key != null) {
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(key.get(table.get(i)), key.get(row))) {
                    table.set(i, row);
                    return;
                }
            }
        }
        table.add(row);
    }
}
