// Stand-in for the ADX ad SDK's mediation controller. Ads are not served here: every load
// reports "no fill" on the main thread.
package com.talralin.ads.mediation.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talralin.ads.mediation.event.AdEventListener;

public class AdController {
    public static final int ERROR_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String inventoryType;
    private AdEventListener listener;
    private String slotId;

    public AdController(Context context, String inventoryType, AdEventListener listener) {
        this.inventoryType = inventoryType;
        this.listener = listener;
    }

    public void setSlotID(String slotId) {
        this.slotId = slotId;
    }

    public void loadAd(Object localExtras) {
        handler.post(() -> {
            AdEventListener l = listener;
            if (l != null) {
                l.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
