// Stands in for Realm's RealmResults (io.realm.RealmResults), the objects a query found; see
// Realm.java.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, List<E> found) {
        super(found);
        this.realm = realm;
    }

    /** True when the query found any object. */
    public boolean g() {
        return !isEmpty();
    }

    /** Deletes the found objects; true when there were any. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean any = !isEmpty();
        for (E object : this) {
            realm.remove(object);
        }
        clear();
        return any;
    }
}
