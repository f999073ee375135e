// Stands in for Realm's Sort (io.realm.Sort); see Realm.java.
package io.realm;

public enum Sort {
    ASCENDING
}
