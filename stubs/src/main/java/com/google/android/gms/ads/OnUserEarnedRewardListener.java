// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnUserEarnedRewardListener (ad
// service: not rebuilt).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
