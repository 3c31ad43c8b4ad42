// Stand-in for the Firebase Realtime Database client, which no registry here serves: the database
// is one JSON document (the database's own export format) in the file named by the system
// property "firebase.database".
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /**
     * No path check here; the real client rejects paths holding '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
