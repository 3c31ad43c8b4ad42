// Stand-in for the Firebase Realtime Database client: one node of the JSON document, absent when
// the element is null.
package com.google.firebase.database;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** Follows a slash-separated path; a JSON array's items are the children keyed 0, 1, ... */
    public DataSnapshot child(String path) {
        JsonElement node = value;
        for (String key : path.split("/")) {
            if (node instanceof JsonObject) {
                node = ((JsonObject) node).get(key);
            } else if (node instanceof JsonArray && key.matches("\\d{1,9}")
                    && Integer.parseInt(key) < ((JsonArray) node).size()) {
                node = ((JsonArray) node).get(Integer.parseInt(key));
            } else {
                node = null;
            }
        }
        return new DataSnapshot(node);
    }

    /** The children in the database's key order: whole-number keys by value, then the others as text. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JsonObject) {
            keys.addAll(((JsonObject) value).keySet());
        } else if (value instanceof JsonArray) {
            for (int i = 0; i < ((JsonArray) value).size(); i++) {
                keys.add(String.valueOf(i));
            }
        }
        keys.sort(DataSnapshot::compareKeys);
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            children.add(child(key));
        }
        return children;
    }

    /** A leaf as String, Boolean, Long or Double, a node as Map or List, and null when absent. */
    public Object getValue() {
        // An object with whole-number keys stays a Map here; the real client may turn it into a
        // List.
        return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(value, Object.class);
    }

    private static int compareKeys(String a, String b) {
        boolean aNumber = a.matches("-?\\d+"), bNumber = b.matches("-?\\d+");
        if (aNumber && bNumber) {
            return new BigInteger(a).compareTo(new BigInteger(b));
        }
        return aNumber ? -1 : bNumber ? 1 : a.compareTo(b);
    }
}
