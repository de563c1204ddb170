// Stand-in for the ADX ad SDK's metric reporter: ad metrics are not sent anywhere.
package com.talralin.ads.mediation.util;

import com.talralin.ads.common.MediationData;

public final class ReportUtil {
    private ReportUtil() {
    }

    public static void sendMetric(MediationData mediationData, String inventoryType, String event) {
    }
}
