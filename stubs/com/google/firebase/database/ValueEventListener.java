// Stand-in for Firebase's value listener (com.google.firebase.database.ValueEventListener): given
// the value at a location, or the error that kept it from being read, on the main looper.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
