// Stand-in for Realm Java's io.realm.RealmAsyncTask (in-memory Realm replacement).
package io.realm;

/**
 * Handle of an asynchronous transaction.
 */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
