// Stand-in for Realm Java's io.realm.DynamicRealmObject (in-memory Realm replacement).
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of a {@link RealmObjectSchema}, with its values by field name. Making one adds it to
 * that class, with every field at its default value.
 */
public class DynamicRealmObject {
    private final RealmObjectSchema schema;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicRealmObject(RealmObjectSchema schema) {
        if (schema == null) {
            throw new IllegalArgumentException("Non-null object schema required.");
        }
        this.schema = schema;
        for (Map.Entry<String, RealmObjectSchema.FieldInfo> entry : schema.fields().entrySet()) {
            putDefault(entry.getKey(), entry.getValue());
        }
        schema.addObject(this);
    }

    public void setString(String fieldName, String value) {
        checkStringField(fieldName);
        values.put(fieldName, value);
    }

    public String getString(String fieldName) {
        checkStringField(fieldName);
        return (String) values.get(fieldName);
    }

    void putDefault(String fieldName, RealmObjectSchema.FieldInfo field) {
        values.put(fieldName, field.defaultValue());
    }

    private void checkStringField(String fieldName) {
        RealmObjectSchema.FieldInfo field = schema.fieldInfo(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in '" + schema.getClassName() + "'.");
        }
        if (field.type != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' in '" + schema.getClassName() + "' is not a String.");
        }
    }
}
