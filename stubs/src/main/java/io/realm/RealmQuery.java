// Stand-in for Realm Java's io.realm.RealmQuery (in-memory Realm replacement; see InMemoryStore).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A filter over one stored class. Conditions are checked against the objects' fields when
 * findAll or findFirst runs.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = InMemoryStore.findField(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' in class '" + clazz.getSimpleName() + "' is not a String.");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matching());
    }

    /**
     * @return the first matching object, or null when none matches
     */
    public E findFirst() {
        List<E> found = matching();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return matching().size();
    }

    private List<E> matching() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        for (E object : realm.store().objectsOf(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return found;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(InMemoryStore.read(fields.get(i), object), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
