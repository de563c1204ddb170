// Stand-in for the ADX ad SDK's com.talralin.ads.InterstitialAd (ad service: not rebuilt).
package com.talralin.ads;

/**
 * An interstitial ad; the app only ever destroys one.
 */
public class InterstitialAd {
    public void destroy() {
    }
}
