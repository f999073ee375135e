// Stand-in for Firebase's realtime database error (com.google.firebase.database.DatabaseError,
// g() its message under the shortened name the app calls).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String g() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
