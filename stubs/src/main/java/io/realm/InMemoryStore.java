// Part of the in-memory stand-in for the Realm Java runtime (the real one needs its native
// library, which does not load on a desktop JVM). Holds the stored objects of one Realm name.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * The stored objects are the model instances themselves, kept per class in insertion order.
 * A write transaction takes a snapshot of every field of every stored object first, so a failed
 * transaction can put all of them back.
 */
final class InMemoryStore {
    private static final Map<String, InMemoryStore> STORES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /**
     * The stored objects are the caller's own instances, so a field set outside a transaction
     * changes the store at once and is never rolled back. Realm throws for a managed object
     * changed outside a write transaction.
     */
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();

    static InMemoryStore forName(String name) {
        return STORES.computeIfAbsent(name, n -> new InMemoryStore());
    }

    // ---------------------------------------------------------------------------------------------
    // fields

    /** The stored fields of a model class: every instance field except static, transient and @Ignore. */
    static List<Field> fieldsOf(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return Collections.unmodifiableList(fields);
        });
    }

    static Field findField(Class<?> clazz, String name) {
        for (Field field : fieldsOf(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    static Field primaryKeyOf(Class<?> clazz) {
        for (Field field : fieldsOf(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // objects

    synchronized <E extends RealmModel> List<E> objectsOf(Class<E> clazz) {
        List<RealmModel> table = tables.get(clazz);
        List<E> copy = new ArrayList<>();
        if (table != null) {
            for (RealmModel object : table) {
                copy.add(clazz.cast(object));
            }
        }
        return copy;
    }

    /**
     * Makes a new object the way Realm does: its constructor runs (so its defaults apply), every
     * list field holds an empty list and every @Required String field holds "".
     */
    <E extends RealmModel> E create(Class<E> clazz, boolean withPrimaryKey, Object primaryKeyValue) {
        Field primaryKey = primaryKeyOf(clazz);
        if (withPrimaryKey && primaryKey == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        }
        if (!withPrimaryKey && primaryKey != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }

        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }

        for (Field field : fieldsOf(clazz)) {
            if (RealmList.class.isAssignableFrom(field.getType())) {
                if (read(field, object) == null) {
                    write(field, object, new RealmList<>());
                }
            } else if (field.getType() == String.class && field.isAnnotationPresent(Required.class)
                    && read(field, object) == null) {
                write(field, object, "");
            }
        }

        synchronized (this) {
            if (primaryKey != null) {
                for (RealmModel existing : tableOf(clazz)) {
                    if (Objects.equals(read(primaryKey, existing), primaryKeyValue)) {
                        // Realm reports a primary key that is already taken with
                        // RealmPrimaryKeyConstraintException. This stub throws a plain
                        // IllegalArgumentException instead, so a catch for the Realm exception
                        // type will not see it.
                        throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue
                                + " in '" + clazz.getSimpleName() + "'.");
                    }
                }
                write(primaryKey, object, primaryKeyValue);
            }
            tableOf(clazz).add(object);
        }
        return object;
    }

    /**
     * Removes the objects from their tables, from every list that holds them, and clears every
     * link that points at one of them.
     */
    synchronized boolean delete(Collection<? extends RealmModel> objects) {
        if (objects.isEmpty()) {
            return false;
        }
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);

        for (List<RealmModel> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                for (Field field : fieldsOf(object.getClass())) {
                    Object value = read(field, object);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(gone::contains);
                    } else if (value != null && gone.contains(value)) {
                        write(field, object, null);
                    }
                }
            }
        }
        return true;
    }

    static void deleteFromAll(RealmModel object) {
        for (InMemoryStore store : STORES.values()) {
            store.delete(Collections.singletonList(object));
        }
    }

    private List<RealmModel> tableOf(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    synchronized void clear() {
        tables.clear();
    }

    // ---------------------------------------------------------------------------------------------
    // transactions

    boolean isWriting() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Runs the body as one write transaction: afterwards every @Required field must hold a value,
     * and if the body or that check throws, every stored object gets back the values it had before.
     *
     * @return the failure, or null when the transaction was committed
     */
    Throwable runTransaction(Runnable body) {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        try {
            Snapshot snapshot = snapshot();
            try {
                body.run();
                // Realm rejects null for a @Required field as soon as it is set. Here the null
                // stands while the body runs and only fails the transaction at this check, when it
                // ends.
                checkRequiredFields();
                return null;
            } catch (Throwable failure) {
                // Objects created inside the failed body drop out of the tables, but the caller
                // can still use them as ordinary objects with their values. Realm would make them
                // invalid.
                snapshot.restore();
                return failure;
            }
        } finally {
            writeLock.unlock();
        }
    }

    private synchronized void checkRequiredFields() {
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                for (Field field : fieldsOf(object.getClass())) {
                    if (!field.getType().isPrimitive() && field.isAnnotationPresent(Required.class)
                            && read(field, object) == null) {
                        throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName()
                                + "' of '" + object.getClass().getSimpleName() + "' to null.");
                    }
                }
            }
        }
    }

    private synchronized Snapshot snapshot() {
        Snapshot snapshot = new Snapshot();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            snapshot.tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmModel object : entry.getValue()) {
                List<Field> fields = fieldsOf(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    Object value = read(fields.get(i), object);
                    values[i] = value instanceof RealmList ? new ListState((RealmList<?>) value) : value;
                }
                snapshot.values.put(object, values);
            }
        }
        return snapshot;
    }

    private final class Snapshot {
        final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
        final Map<RealmModel, Object[]> values = new IdentityHashMap<>();

        void restore() {
            synchronized (InMemoryStore.this) {
                InMemoryStore.this.tables.clear();
                InMemoryStore.this.tables.putAll(tables);
                for (Map.Entry<RealmModel, Object[]> entry : values.entrySet()) {
                    RealmModel object = entry.getKey();
                    List<Field> fields = fieldsOf(object.getClass());
                    Object[] saved = entry.getValue();
                    for (int i = 0; i < saved.length; i++) {
                        if (saved[i] instanceof ListState) {
                            ListState state = (ListState) saved[i];
                            state.restore();
                            write(fields.get(i), object, state.list);
                        } else {
                            write(fields.get(i), object, saved[i]);
                        }
                    }
                }
            }
        }
    }

    private static final class ListState {
        final RealmList<?> list;
        final List<?> items;

        ListState(RealmList<?> list) {
            this.list = list;
            this.items = new ArrayList<>(list);
        }

        @SuppressWarnings("unchecked")
        void restore() {
            RealmList<Object> target = (RealmList<Object>) list;
            target.clear();
            target.addAll(items);
        }
    }
}
