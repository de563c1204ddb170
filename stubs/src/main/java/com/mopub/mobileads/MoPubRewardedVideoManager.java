// Stand-in for the MoPub SDK's rewarded video event hub. No MoPub ad is shown here, so the
// adapters' events are only logged.
package com.mopub.mobileads;

import android.util.Log;

import com.mopub.common.MoPubReward;

public final class MoPubRewardedVideoManager {
    private static final String TAG = "MoPubRewardedVideo";

    private MoPubRewardedVideoManager() {
    }

    public static void onRewardedVideoLoadSuccess(Class<?> adapter, String adNetworkId) {
        Log.d(TAG, adapter.getSimpleName() + " loaded " + adNetworkId);
    }

    public static void onRewardedVideoLoadFailure(Class<?> adapter, String adNetworkId, MoPubErrorCode errorCode) {
        Log.d(TAG, adapter.getSimpleName() + " load failed " + adNetworkId + ": " + errorCode);
    }

    public static void onRewardedVideoPlaybackError(Class<?> adapter, String adNetworkId, MoPubErrorCode errorCode) {
        Log.d(TAG, adapter.getSimpleName() + " playback error " + adNetworkId + ": " + errorCode);
    }

    public static void onRewardedVideoStarted(Class<?> adapter, String adNetworkId) {
        Log.d(TAG, adapter.getSimpleName() + " started " + adNetworkId);
    }

    /**
     * The reward is dropped here, while MoPub hands it on to the app's rewarded video listener.
     */
    public static void onRewardedVideoCompleted(Class<?> adapter, String adNetworkId, MoPubReward reward) {
        Log.d(TAG, adapter.getSimpleName() + " completed " + adNetworkId);
    }

    public static void onRewardedVideoClosed(Class<?> adapter, String adNetworkId) {
        Log.d(TAG, adapter.getSimpleName() + " closed " + adNetworkId);
    }

    public static void onRewardedVideoClicked(Class<?> adapter, String adNetworkId) {
        Log.d(TAG, adapter.getSimpleName() + " clicked " + adNetworkId);
    }
}
