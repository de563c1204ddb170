// Stand-in for the TNK ad SDK's settings: keeps the publisher id and the log switch.
package com.tnkfactory.ad;

import android.content.Context;

public final class AdConfiguration {
    private static String publisherId;
    private static boolean loggingEnabled;

    private AdConfiguration() {
    }

    public static void setPublisherId(Context context, String id) {
        publisherId = id;
    }

    public static void enableLogging(boolean enabled) {
        loggingEnabled = enabled;
    }
}
