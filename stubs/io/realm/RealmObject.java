// Stands in for Realm's RealmObject (io.realm.RealmObject), the base of the stored models; see
// Realm.java for why Realm gets an in-memory stand-in.
package io.realm;

public abstract class RealmObject {
    // The Realm holding this object; null while unmanaged.
    transient Realm realm;
    transient boolean deleted;

    /** False once the object has been deleted from its Realm. */
    public boolean isValid() {
        return !deleted;
    }

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not stored in a Realm");
        }
        realm.remove(this);
    }
}
