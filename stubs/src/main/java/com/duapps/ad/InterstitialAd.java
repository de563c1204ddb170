// Stand-in for the DU ad SDK's interstitial. No DU ad is served here: load fails on the main
// thread and show does nothing.
package com.duapps.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final int ERROR_NO_FILL = 1001;

    private AbsInterstitialListener listener;

    public InterstitialAd(Activity activity, int placementId, Type type) {
    }

    public void setInterstitialListener(AbsInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFail(ERROR_NO_FILL);
            }
        });
    }

    public void show() {
    }

    public enum Type {
        SCREEN
    }
}
