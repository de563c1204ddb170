// Stand-in for the ADX ad SDK's mediation callback interface.
package com.talralin.ads.common;

public interface CustomEventListener {
    void onAdLoaded();

    void onAdError();

    void onAdImpression();

    void onAdClicked();

    void onPaidEvent(double value);
}
