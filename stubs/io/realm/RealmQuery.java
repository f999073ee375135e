// Stands in for Realm's RealmQuery (io.realm.RealmQuery); see Realm.java. Conditions compare a
// model field, found by its Java name, with a value.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Field names are matched only as a model's own Java field, where Realm also follows links through
 * dotted names such as a.b.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<RealmObject> table;
    private final List<Field> conditionFields = new ArrayList<>();
    private final List<Object> conditionValues = new ArrayList<>();
    private final List<Boolean> conditionEqual = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz, List<RealmObject> table) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return condition(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return condition(fieldName, value, false);
    }

    private RealmQuery<E> condition(String fieldName, Object value, boolean equal) {
        conditionFields.add(field(fieldName));
        conditionValues.add(value);
        conditionEqual.add(equal);
        return this;
    }

    /** Ascending: the only order the app asks for */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sort) {
        Field f = field(fieldName);
        order = Comparator.comparing(o -> (Comparable<Object>) get(f, o),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        return this;
    }

    public RealmResults<E> findAll() {
        // The results are a list copied at this moment, not Realm's live results that follow later
        // writes.
        List<E> found = new ArrayList<>();
        for (RealmObject o : table) {
            if (matches(o)) {
                found.add(clazz.cast(o));
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return new RealmResults<>(realm, found);
    }

    /** Null when nothing matches. */
    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean matches(RealmObject o) {
        for (int i = 0; i < conditionFields.size(); i++) {
            if (Objects.equals(get(conditionFields.get(i), o), conditionValues.get(i)) != conditionEqual.get(i)) {
                return false;
            }
        }
        return true;
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String fieldName) {
        for (Field f : Realm.fields(clazz)) {
            if (f.getName().equals(fieldName)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }
}
