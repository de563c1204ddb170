// Stand-in for the Realm Java runtime's io.realm.Realm: an in-memory store with the same
// transaction rules (the real runtime needs a native library that does not load on a desktop JVM).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;

/**
 * One open instance of the store named by a {@link RealmConfiguration}. All instances of one
 * configuration share the same objects, which stay after {@link #close()}, as a file would.
 * Writes only happen inside a transaction; a transaction that throws is rolled back whole.
 */
public class Realm implements Closeable {
    private static volatile boolean initialized;
    private static volatile RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final InMemoryStore store;
    private volatile boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = InMemoryStore.forName(configuration.getRealmFileName());
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    static boolean isInitialized() {
        return initialized;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return new Realm(configuration);
    }

    /**
     * Deletes every object stored under the configuration's name.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        InMemoryStore.forName(configuration.getRealmFileName()).clear();
        return true;
    }

    /**
     * Closes this instance only; the stored objects stay.
     */
    @Override
    public void close() {
        closed = true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        return store.create(clazz, false, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        return store.create(clazz, true, primaryKeyValue);
    }

    /**
     * Runs the transaction on its own instance and reports the outcome through onSuccess or
     * onError. The body runs before this returns; the callback is posted to the calling thread's
     * Looper when it has one (as the real library delivers it), otherwise it runs directly.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
                                                  final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }

        final Realm bgRealm = new Realm(configuration);
        final Throwable failure = store.runTransaction(() -> {
            bgRealm.inTransaction = true;
            try {
                transaction.execute(bgRealm);
            } finally {
                bgRealm.inTransaction = false;
            }
        });
        bgRealm.close();

        final AsyncTask task = new AsyncTask();
        Runnable callback = () -> {
            if (task.cancelled) {
                return;
            }
            if (failure == null) {
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            } else if (onError != null) {
                onError.onError(failure);
            } else {
                throw new RuntimeException("Async transaction failed", failure);
            }
        };
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(callback);
        } else {
            callback.run();
        }
        return task;
    }

    InMemoryStore store() {
        return store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction || !store.isWriting()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static final class AsyncTask implements RealmAsyncTask {
        volatile boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
