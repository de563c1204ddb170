// Stand-in for the ADX ad SDK's com.talralin.gdpr.ADXGDPR (ad service: not rebuilt).
package com.talralin.gdpr;

import android.content.Context;

/**
 * GDPR consent. The stand-in never asks for consent, so the state stays unknown.
 */
public class ADXGDPR {
    private ADXGDPR() {
    }

    /**
     * @return the ordinal of the stored consent state
     */
    public static int getResultGDPR(Context context) {
        return ADXConsentState.ADXConsentStateUnknown.ordinal();
    }

    public enum ADXConsentState {
        ADXConsentStateUnknown,
        ADXConsentStateDenied
    }
}
