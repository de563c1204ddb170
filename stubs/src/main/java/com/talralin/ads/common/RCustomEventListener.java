// Stand-in for the ADX ad SDK's rewarded mediation callback interface.
package com.talralin.ads.common;

public interface RCustomEventListener {
    void onAdLoaded();

    void onAdError();

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();

    void onAdRewarded();

    void onPaidEvent(double value);
}
