// Stand-in for Realm Java's io.realm.RealmSchema (in-memory Realm replacement).
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The classes of a dynamic schema, by name.
 */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmSchema() {
    }

    /**
     * @return the class schema, or null when the schema has no class of that name
     */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("A non-empty class name must be provided");
        }
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        classes.put(className, objectSchema);
        return objectSchema;
    }
}
