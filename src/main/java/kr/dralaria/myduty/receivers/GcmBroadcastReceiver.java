/*
 * Copies each incoming intent, points it at GcmIntentService in this package and tags it with a
 * fresh integer id. When the service starts, a partial wake lock with a one-minute timeout is
 * stored under that id until completeWakefulIntent releases and removes it. The id counter and the
 * lock map are static and share one monitor.
 */
package kr.dralaria.myduty.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import kr.dralaria.myduty.services.GcmIntentService;

/**
 * Receives a GCM message and hands it to GcmIntentService, holding a wake lock until the service
 * calls completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_WAKE_LOCK_ID = "kr.dralaria.myduty.wakelockid";
    private static final long WAKE_LOCK_TIMEOUT_MS = 60 * 1000;

    /**
     * Keyed by the id carried in the intent extra; only completeWakefulIntent removes entries.
     */
    private static final SparseArray<PowerManager.WakeLock> activeWakeLocks = new SparseArray<>();
    private static int nextId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(intent);
        serviceIntent.setComponent(new ComponentName(context.getPackageName(), GcmIntentService.class.getName()));

        synchronized (activeWakeLocks) {
            int id = nextId++;
            // After overflow the id wraps back to 1, so 0, the "no id" default read in
            // completeWakefulIntent, is never handed out.
            if (nextId <= 0) {
                nextId = 1;
            }
            serviceIntent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            // If the service can't be started, no lock is taken and nothing is stored.
            if (context.startService(serviceIntent) == null) {
                return;
            }
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myduty:gcm");
            // Not reference counted, so the single release in completeWakefulIntent ends the lock
            // outright.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
            activeWakeLocks.put(id, wakeLock);
        }
    }

    /**
     * Releases the wake lock taken for the intent; false when it held none.
     */
    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        // 0 means the intent never went through onReceive.
        if (id == 0) {
            return false;
        }
        synchronized (activeWakeLocks) {
            PowerManager.WakeLock wakeLock = activeWakeLocks.get(id);
            if (wakeLock == null) {
                return false;
            }
            wakeLock.release();
            activeWakeLocks.remove(id);
            return true;
        }
    }
}
