// Stand-in for the ADX ad SDK's com.talralin.ads.common.ADXGdprManager (ad service: not rebuilt).
package com.talralin.ads.common;

import android.content.Context;

import com.talralin.gdpr.ADXGDPR;

public class ADXGdprManager {
    private ADXGdprManager() {
    }

    /**
     * @return the ordinal of the stored {@link ADXGDPR.ADXConsentState}
     */
    public static int getResultGDPR(Context context) {
        return ADXGDPR.getResultGDPR(context);
    }
}
