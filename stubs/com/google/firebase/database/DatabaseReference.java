// Stand-in for the Firebase Realtime Database client: a path into the JSON document that
// FirebaseDatabase names, read anew at each query.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Reads the node once and answers on the main thread, as the real client does. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // Reads on the calling thread, unlike the real client, which reads in the background.
            String json = Files.readString(Paths.get(System.getProperty("firebase.database")));
            DataSnapshot snapshot = new DataSnapshot(JsonParser.parseString(json)).child(path);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError();
            main.post(() -> listener.onCancelled(error));
        }
    }
}
