// Stand-in for Realm Java's io.realm.RealmObjectSchema (in-memory Realm replacement).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One class of a dynamic schema: its fields and its rows ({@link DynamicRealmObject}s).
 */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    private final List<DynamicRealmObject> objects = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNewField(fieldName);
        if (fieldType == null) {
            throw new IllegalArgumentException("A non-null field type must be provided");
        }
        EnumSet<FieldAttribute> attributeSet = EnumSet.noneOf(FieldAttribute.class);
        if (attributes != null) {
            Collections.addAll(attributeSet, attributes);
        }
        FieldInfo field = new FieldInfo(fieldType, attributeSet);
        fields.put(fieldName, field);
        for (DynamicRealmObject object : objects) {
            object.putDefault(fieldName, field);
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNewField(fieldName);
        if (objectSchema == null) {
            throw new IllegalArgumentException("A non-null object schema must be provided");
        }
        FieldInfo field = new FieldInfo(RealmList.class, EnumSet.noneOf(FieldAttribute.class));
        fields.put(fieldName, field);
        for (DynamicRealmObject object : objects) {
            object.putDefault(fieldName, field);
        }
        return this;
    }

    public Set<String> getFieldNames() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(fields.keySet()));
    }

    /**
     * Applies the function to every row of this class.
     */
    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            for (DynamicRealmObject object : new ArrayList<>(objects)) {
                function.apply(object);
            }
        }
        return this;
    }

    String getClassName() {
        return className;
    }

    FieldInfo fieldInfo(String fieldName) {
        return fields.get(fieldName);
    }

    Map<String, FieldInfo> fields() {
        return fields;
    }

    void addObject(DynamicRealmObject object) {
        objects.add(object);
    }

    private void checkNewField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    static final class FieldInfo {
        final Class<?> type;
        final Set<FieldAttribute> attributes;

        FieldInfo(Class<?> type, Set<FieldAttribute> attributes) {
            this.type = type;
            this.attributes = attributes;
        }

        Object defaultValue() {
            if (type == RealmList.class) {
                return new ArrayList<DynamicRealmObject>();
            }
            if (type == boolean.class) {
                return false;
            }
            if (type == float.class) {
                return 0f;
            }
            if (type == double.class) {
                return 0d;
            }
            if (type == long.class) {
                return 0L;
            }
            if (type == int.class || type == short.class || type == byte.class) {
                return 0;
            }
            return null;
        }
    }
}
