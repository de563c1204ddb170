// Stand-in for Realm Java's io.realm.RealmObject (in-memory Realm replacement; see InMemoryStore).
package io.realm;

/**
 * Base class of the app's stored models. Stored objects are the plain instances themselves; the
 * store reads and writes their fields by reflection.
 */
public abstract class RealmObject implements RealmModel {

    /** Deletes the object from the Realm that holds it, as RealmResults.deleteAllFromRealm does for many. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        InMemoryStore.deleteFromAll(object);
    }
}
