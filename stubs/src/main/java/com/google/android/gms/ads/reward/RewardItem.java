// Stand-in for the pre-20 Google Mobile Ads reward value.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
