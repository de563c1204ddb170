// Stand-in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter (ad service: not
// rebuilt). The app only names the class, as the key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
