// Stand-in for Realm Java's io.realm.RealmMigration (in-memory Realm replacement).
package io.realm;

/**
 * Steps an old schema up to the current version. The in-memory store never has an old file to
 * open, so it never calls this itself; callers drive it with a {@link DynamicRealm}.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
