// Stand-in for the Firebase Realtime Database client: a query that failed, as when the database
// file cannot be read or parsed.
package com.google.firebase.database;

/**
 * Carries no code or message, unlike the real error.
 */
public class DatabaseError {
}
