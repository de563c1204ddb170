// Stand-in for Realm Java's io.realm.DynamicRealm (in-memory Realm replacement): the schema view
// a RealmMigration works on.
package io.realm;

/**
 * Holds a {@link RealmSchema}. Can be made directly, so a migration can be run on an in-memory
 * schema.
 */
public class DynamicRealm {
    private final RealmSchema schema;

    public DynamicRealm() {
        this(new RealmSchema());
    }

    public DynamicRealm(RealmSchema schema) {
        if (schema == null) {
            throw new IllegalArgumentException("Non-null schema required.");
        }
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
