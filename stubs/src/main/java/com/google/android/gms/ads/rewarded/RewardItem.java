// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem (ad service: not
// rebuilt).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
