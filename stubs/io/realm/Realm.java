// Stands in for Realm (io.realm.Realm), the Android database whose runtime is native code that
// does not load on the JVM. It keeps the stored objects in memory, one list per class, for the
// life of the process.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {
    private static Realm defaultInstance;
    // Instances handed out by getDefaultInstance and not yet closed; the stored objects stay when
    // it comes to 0, as Realm's file does.
    private int openCount;

    final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    // The tables as they were when the transaction began; null outside a transaction.
    private Map<Class<?>, List<RealmObject>> snapshot;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        defaultInstance.openCount++;
        return defaultInstance;
    }

    /** Gives back one instance that getDefaultInstance handed out. */
    @Override
    public synchronized void close() {
        if (openCount > 0) {
            openCount--;
        }
    }

    public synchronized boolean isClosed() {
        return openCount == 0;
    }

    public boolean isInTransaction() {
        return snapshot != null;
    }

    public void beginTransaction() {
        checkOpen();
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
            snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
    }

    /** The stored objects go back to those present when it began. */
    public void cancelTransaction() {
        checkInTransaction();
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                o.realm = null;
            }
        }
        tables.clear();
        tables.putAll(snapshot);
        snapshot = null;
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                o.realm = this;
                o.deleted = false;
            }
        }
    }

    /** Commits when the body returns, cancels when it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, table(clazz));
    }

    /**
     * copyToRealmOrUpdate: stores the object and the objects it holds, each in its class's table.
     * One with the same primary key as a stored one takes its place.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        store(object, new IdentityHashMap<>());
        return object;
    }

    /** copyToRealmOrUpdate of each object in turn. */
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /** A detached copy of a stored object, its fields copied one level deep. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field f : fields(object.getClass())) {
                f.set(copy, f.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void store(RealmObject object, Map<Object, Boolean> seen) {
        if (object == null || seen.put(object, true) != null) {
            return;
        }
        try {
            List<RealmObject> table = table(object.getClass());
            if (!table.contains(object)) {
                Field key = primaryKey(object.getClass());
                if (key != null) {
                    Object value = key.get(object);
                    for (RealmObject o : new ArrayList<>(table)) {
                        if (Objects.equals(key.get(o), value)) {
                            table.remove(o);
                            o.realm = null;
                        }
                    }
                }
                table.add(object);
                object.realm = this;
            }
            for (Field f : fields(object.getClass())) {
                Object value = f.get(object);
                if (value instanceof RealmObject) {
                    store((RealmObject) value, seen);
                } else if (value instanceof RealmList) {
                    for (Object item : (RealmList<?>) value) {
                        if (item instanceof RealmObject) {
                            store((RealmObject) item, seen);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void remove(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).remove(object);
        object.realm = null;
        object.deleted = true;
    }

    private void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (snapshot == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }
}
