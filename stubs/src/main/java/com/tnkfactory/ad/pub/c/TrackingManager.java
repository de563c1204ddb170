// Stand-in for the TNK ad SDK's log tracker: tracked lines go to android.util.Log only.
package com.tnkfactory.ad.pub.c;

import android.util.Log;

public final class TrackingManager {
    private static final TrackingManager INSTANCE = new TrackingManager();

    private TrackingManager() {
    }

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    public static void track(String text, int level) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), "tnkad", String.valueOf(text));
    }
}
