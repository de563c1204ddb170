// Stand-in for Realm Java's io.realm.RealmResults (in-memory Realm replacement; see InMemoryStore).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query matched when it ran.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Deletes every matched object from the store, which also takes it out of every list and link
     * that refers to it. Must run inside a write transaction.
     *
     * @return true when at least one object was deleted
     */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean deleted = realm.store().delete(items);
        items.clear();
        return deleted;
    }
}
