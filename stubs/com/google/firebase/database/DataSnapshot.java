// Stand-in for Firebase's realtime database snapshot (com.google.firebase.database.DataSnapshot):
// a key and its value as the database hands values out (Map, List, String, Long, Double, Boolean).
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
