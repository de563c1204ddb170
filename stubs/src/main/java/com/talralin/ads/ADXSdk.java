// Stand-in for the ADX ad SDK's com.talralin.ads.ADXSdk (ad service: not rebuilt).
package com.talralin.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talralin.gdpr.ADXGDPR;

/**
 * Initialising connects to no ad service and shows no consent popup. The listener hears, later
 * on the main thread, that initialising is done, with the consent state stored so far.
 */
public class ADXSdk {
    private static final ADXSdk INSTANCE = new ADXSdk();

    private ADXSdk() {
    }

    public static ADXSdk getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity, ADXConfiguration configuration, final OnInitializedListener listener) {
        final Context context = activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onCompleted(true, ADXGDPR.ADXConsentState.values()[ADXGDPR.getResultGDPR(context)]);
            }
        });
    }

    public interface OnInitializedListener {
        void onCompleted(boolean result, ADXGDPR.ADXConsentState consentState);
    }
}
