package ads;

import android.content.Context;

import kr.dralaria.myduty.models.RewardAdModel;

/**
 * The screen a reward ad is loaded and shown for: gives AdManager its context and ad settings, and
 * is told when the ad loads, fails, is completed or is closed.
 */
public interface RewardAdListener {
    Context getContext();

    RewardAdModel getRewardAdModel();

    void onRewardAdLoaded();

    void onRewardAdFailed(String errorCode);

    void onRewardAdCompleted(String rewardItem);

    void onRewardAdClosed();
}
