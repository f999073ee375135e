// Stand-in for Firebase's database query (com.google.firebase.database.Query): the children of a
// location, optionally only those whose child field orderBy is at least start, in that field's
// order. addListenerForSingleValueEvent reads the value once.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderBy;
    final Double start;

    Query(FirebaseDatabase database, String path, String orderBy, Double start) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, start);
    }

    public Query startAt(double value) {
        return new Query(database, path, orderBy, value);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.watch(this, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unwatch(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, listener);
    }
}
