// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (crash-report service: not
// rebuilt). Recorded exceptions go to the log only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable != null) {
            Log.w(TAG, "recordException", throwable);
        }
    }

    public void setUserId(String identifier) {
    }
}
