/*
 * Implements GridAdapter's observer handling by delegating to one DataSetObservable and leaves
 * counts, views and sizes to subclasses. The notify methods call onChanged or onInvalidated on
 * each registered observer.
 */
package widget.grid;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class ObservableBaseAdapter implements GridAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable rejects a null observer with IllegalArgumentException and one already
        // registered with IllegalStateException. Unregistering an observer that is not registered
        // also throws IllegalStateException.
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
