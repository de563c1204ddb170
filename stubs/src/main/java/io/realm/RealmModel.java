// Stand-in for Realm Java's io.realm.RealmModel (in-memory Realm replacement; see InMemoryStore).
package io.realm;

/**
 * Marks a class whose instances the in-memory store can hold.
 */
public interface RealmModel {
}
