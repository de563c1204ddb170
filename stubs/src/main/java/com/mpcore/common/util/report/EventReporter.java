// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: ad event reports. They are not sent anywhere here.
package com.mpcore.common.util.report;

public final class EventReporter {
    private EventReporter() {
    }

    public static void report(int eventId, String message) {
    }
}
