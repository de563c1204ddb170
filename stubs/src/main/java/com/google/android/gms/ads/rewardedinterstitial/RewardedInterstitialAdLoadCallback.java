// Stand-in for Google Mobile Ads'
// com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback (ad service:
// not rebuilt).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
