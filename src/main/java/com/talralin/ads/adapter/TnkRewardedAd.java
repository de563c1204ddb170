/*
 * Bridges a Tnk interstitial-style video ad into the mediation layer as a rewarded custom event.
 * loadAd checks the context and server extras, and stores the Activity, ad unit, eCPM and test
 * flag. requestAd then builds an InterstitialAdItem whose listener forwards each SDK callback to
 * the RCustomEventListener given to loadAd. show plays the ad only after it reports loaded, and
 * destroy detaches the listener and drops the item, so loadAd must run before show.
 */
package com.talralin.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talralin.ads.common.CustomEventListener;
import com.talralin.ads.common.RCustomEventListener;
import com.talralin.ads.common.RewardedCustomEvent;
import com.talralin.util.ADXLogUtil;
import com.tnkfactory.ad.AdConfiguration;
import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.InterstitialAdItem;

import java.util.Map;

public class TnkRewardedAd extends RewardedCustomEvent {
    private static final String TAG = TnkRewardedAd.class.getSimpleName();

    private InterstitialAdItem mRewardedAd;
    private Activity mActivity;
    private RCustomEventListener mCustomEventListener;
    private String mAdUnitId;
    private boolean mTestMode;
    /**
     * Price passed to onPaidEvent at impression. It keeps its previous value (0.0 on a fresh
     * instance) when the ecpm extra is missing or is not a number, because the parse exception is
     * only printed.
     */
    private double mEcpm;

    @Override
    public void loadAd(Context context, Map<String, String> serverExtras, RCustomEventListener customEventListener) {
        ADXLogUtil.d(TAG, ":::loadAd:::" + serverExtras);

        mCustomEventListener = customEventListener;
        // Each early exit reports onAdError so the mediation layer gets a result instead of
        // waiting for a load callback that will never come.
        if (context == null) {
            Log.d(TAG, "Context cannot be null.");
            if (mCustomEventListener != null)
                mCustomEventListener.onAdError();
            return;
        }

        if (!(context instanceof Activity)) {
            Log.d(TAG, "An Activity Context is required.");
            if (mCustomEventListener != null)
                mCustomEventListener.onAdError();
            return;
        }

        mActivity = (Activity) context;
        String publisherId = serverExtras.get("pub_id");
        // The publisher id is applied through the static AdConfiguration only when the extra is
        // present; otherwise whatever configuration is already set stays in effect.
        if (!TextUtils.isEmpty(publisherId)) {
            AdConfiguration.setPublisherId(context, publisherId);
        }

        mAdUnitId = serverExtras.get("placement_id");
        try {
            mEcpm = Double.parseDouble(serverExtras.get("ecpm"));
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Reset on every load so a test_mode extra from an earlier load does not carry over; any
        // value other than a case-insensitive "true" leaves it false.
        mTestMode = false;
        if (serverExtras.containsKey("test_mode")) {
            mTestMode = Boolean.parseBoolean(serverExtras.get("test_mode"));
        }

        if (mTestMode) {
            AdConfiguration.enableLogging(true);
        }

        // This check runs after the extras are parsed, so eCPM and test mode may already have been
        // updated when a load is rejected for a missing placement_id.
        if (TextUtils.isEmpty(mAdUnitId)) {
            Log.d(TAG, "The AdUnitId cannot be null.");
            if (mCustomEventListener != null)
                mCustomEventListener.onAdError();
            return;
        }

        requestAd();
    }

    @Override
    public void show() {
        ADXLogUtil.d(TAG, ":::show:::");

        // Calling show before onLoad arrives, or after destroy, is only logged; the listener gets
        // no callback.
        if (mRewardedAd != null && mRewardedAd.isLoaded()) {
            mRewardedAd.show();
        }
        else {
            ADXLogUtil.d(TAG, "The rewarded ad wasn't loaded yet.");
        }
    }

    @Override
    public void destroy() {
        ADXLogUtil.d(TAG, ":::destroy:::");

        if (mRewardedAd != null) {
            // Clearing the listener first stops late SDK callbacks from reaching
            // mCustomEventListener after teardown.
            mRewardedAd.setListener(null);
            mRewardedAd = null;
        }
    }

    private void requestAd() {
        ADXLogUtil.logAdapterEvent("Tnk", "RewardedAd", "Load");
        // Each call creates a new item and overwrites mRewardedAd, so show always acts on the most
        // recent request.
        mRewardedAd = new InterstitialAdItem(mActivity, mAdUnitId, new AdListener() {
            @Override
            public void onVideoCompletion(AdItem item, int verifyResult) {
                ADXLogUtil.logAdapterEvent("Tnk", "RewardedAd", "Reward");
                // The reward is granted only when the SDK's verification result is at or above
                // VIDEO_VERIFY_SUCCESS_SELF. Lower results still log the Reward event but send
                // nothing to the listener.
                if (verifyResult >= VIDEO_VERIFY_SUCCESS_SELF) {
                    if (mCustomEventListener != null)
                        mCustomEventListener.onAdRewarded();
                }
            }

            @Override
            public void onShow(AdItem item) {
                ADXLogUtil.logAdapterEvent("Tnk", "RewardedAd", "Impression");
                if (mCustomEventListener != null) {
                    mCustomEventListener.onAdImpression();
                    // The impression and the paid event fire together, and the paid event reports
                    // the eCPM parsed in loadAd.
                    mCustomEventListener.onPaidEvent(mEcpm);
                }
            }

            @Override
            public void onClose(AdItem item, int closeType) {
                ADXLogUtil.logAdapterEvent("Tnk", "RewardedAd", "Closed");
                if (mCustomEventListener != null)
                    mCustomEventListener.onAdClosed();
            }

            @Override
            public void onClick(AdItem item) {
                ADXLogUtil.logAdapterEvent("Tnk", "RewardedAd", "Click");
                if (mCustomEventListener != null)
                    mCustomEventListener.onAdClicked();
            }

            @Override
            public void onLoad(AdItem item) {
                ADXLogUtil.logAdapterEvent("Tnk", "RewardedAd", "Success");
                if (mCustomEventListener != null)
                    mCustomEventListener.onAdLoaded();
            }

            @Override
            public void onError(AdItem item, AdError e) {
                ADXLogUtil.logAdapterEvent("Tnk", "RewardedAd", "Failure, " + e.getMessage());
                if (mCustomEventListener != null)
                    mCustomEventListener.onAdError();
            }
        });

        mRewardedAd.load();
    }
}
