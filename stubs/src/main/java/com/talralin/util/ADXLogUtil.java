// Stand-in for the ADX ad SDK's log helper: writes to android.util.Log only.
package com.talralin.util;

import android.util.Log;

public final class ADXLogUtil {
    private ADXLogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logAdapterEvent(String network, String format, String event) {
        Log.d("ADXAdapter", network + " " + format + " " + event);
    }
}
