// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens (newer package layout): ad event reports. They are not sent anywhere here.
package com.mpcore.common.utils.report;

public final class StatReporter {
    private StatReporter() {
    }

    public static void report(int eventId, String message) {
    }
}
