// Stand-in for the ADX ad SDK's rewarded mediation adapter base.
package com.talralin.ads.common;

import android.content.Context;

import java.util.Map;

public abstract class RewardedCustomEvent {
    public abstract void loadAd(Context context, Map<String, String> serverExtras, RCustomEventListener customEventListener);

    public abstract void show();

    public abstract void destroy();
}
