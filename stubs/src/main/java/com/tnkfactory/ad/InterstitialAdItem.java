// Stand-in for the TNK ad SDK's interstitial ad. No TNK ad is served here: load reports
// FAIL_NO_AD on the main thread, and show does nothing while nothing is loaded.
package com.tnkfactory.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAdItem implements AdItem {
    private AdListener listener;

    public InterstitialAdItem(Activity activity, String placementId, AdListener listener) {
        this.listener = listener;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.FAIL_NO_AD);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
