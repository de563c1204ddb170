// Stand-in for the TNK ad SDK's log helper: writes to android.util.Log only.
package com.tnkfactory.ad;

import android.util.Log;

public final class Logger {
    private static final String TAG = "tnkad";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
