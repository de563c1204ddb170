// Stand-in for the ADX ad SDK's com.talralin.ads.RewardedAd (ad service: not rebuilt).
package com.talralin.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A rewarded ad. There is no ad service here: every load reports "no fill" to the listener, later
 * on the main thread, so the ad never becomes loaded and showing it fails.
 */
public class RewardedAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedAdListener listener;
    private boolean destroyed;

    public RewardedAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardedAdListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            RewardedAdListener current = listener;
            if (!destroyed && current != null) {
                current.onAdError(BannerAd.ERROR_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        if (!destroyed && listener != null) {
            listener.onAdFailedToShow();
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public interface RewardedAdListener {
        void onAdLoaded();

        void onAdFailedToShow();

        void onAdError(int errorCode);

        void onAdImpression();

        void onAdClicked();

        void onAdRewarded();

        void onAdClosed();
    }
}
