/*
 * Bridges a rewarded-video SDK to the mediation rewarded-video API. initialize reads app and ad
 * unit IDs from a JSON server parameter, requires an Activity context and a non-denied consent
 * result, then starts the SDK and reports success or failure to the mediation listener. loadAd and
 * showVideo use the Activity and ad unit ID stored by initialize, so they depend on a successful
 * initialize call first. The SDK's callbacks come back to this object, which translates each into
 * the matching mediation listener call.
 */
package com.google.ads.mediation.bralavo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.talralin.gdpr.ADXGDPR;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.OnContextChangedListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.bralavo.api.ad.AdError;
import com.bralavo.api.BralaVoSdk;
import com.bralavo.video.VideoAd;
import com.bralavo.video.model.VideoAdListener;
import com.bralavo.video.control.play.PlayRecord;
import com.bralavo.video.model.ButtonStyle;
import com.bralavo.video.model.PlayStatusHolder;

import org.json.JSONObject;

/**
 * Adapts BralaVo rewarded video to the mediation API. It registers itself on the ad so BralaVo's
 * callbacks are forwarded to the mediation listener.
 */
public class BralaVoRewardedVideoAdapter implements OnContextChangedListener, MediationRewardedVideoAdAdapter, VideoAdListener {

    private static final String TAG = "BralaVoRewardedVideo";

    private static final String APP_ID = "app_id";
    private static final String APP_KEY = "app_key";
    private static final String ADUNIT_ID = "adunit_id";

    private String appId;
    private String appKey;
    private String adunitId;

    /**
     * Set only after parsing, the Activity check and the consent check all pass; every failure
     * path returns while it is still false, so a later initialize call runs the whole sequence
     * again.
     */
    private boolean isInitialized = false;

    /**
     * Captured on the first initialize call and used by every SDK callback below to reach the
     * mediation layer.
     */
    private MediationRewardedVideoAdListener mAdmobListener;

    private VideoAd videoAd;

    private Activity mActivity;

    @Override
    public void initialize(Context context, MediationAdRequest mediationAdRequest, String s, MediationRewardedVideoAdListener mediationRewardedVideoAdListener, Bundle serverParameters, Bundle bundle1) {

        // Once initialization has succeeded, further calls do nothing and report nothing to the
        // new listener.
        if (!isInitialized) {
            mAdmobListener = mediationRewardedVideoAdListener;

            // The "parameter" value is expected to be a JSON object holding the three keys above;
            // malformed JSON or a missing key is caught and reported as an invalid request.
            String parameter = serverParameters.getString("parameter");

            try {
                JSONObject jsonObject = new JSONObject(parameter);
                appId = jsonObject.getString(APP_ID);
                appKey = jsonObject.getString(APP_KEY);
                adunitId = jsonObject.getString(ADUNIT_ID);
            } catch (Exception e) {
                Log.w(TAG, "Parameters are invalid.");
                mAdmobListener.onInitializationFailed(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }

            if (context instanceof Activity) {
                mActivity = (Activity) context;
            } else {
                Log.w(TAG, "Context isn't Activity.");
                mAdmobListener.onInitializationFailed(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }

            if (!isInitialized) {
                int iRet = ADXGDPR.getResultGDPR(context);
                // The consent helper returns an int, so it is compared with the ordinal of the
                // denied state; any other result lets initialization go on.
                if (iRet == ADXGDPR.ADXConsentState.ADXConsentStateDenied.ordinal()) {
                    mAdmobListener.onInitializationFailed(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                } else {
                    isInitialized = true;
                }
                BralaVoSdk.setUploadDataLevel(mActivity, 1);
                BralaVoSdk.SPEED_INIT = true;
                BralaVoSdk.init(mActivity, appId, appKey);
            }

            mAdmobListener.onInitializationSucceeded(this);

        }
    }

    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle bundle, Bundle bundle1) {
        // A new ad object is built on every load, replacing any earlier one, and registers this
        // adapter as its listener so load and playback events come back here.
        videoAd = new VideoAd(mActivity, adunitId);
        videoAd.setListener(this);

        ButtonStyle config = new ButtonStyle();
        config.setSilent(true);
        config.setmOrientation(0);
        config.setShowMode(0);
        videoAd.setConfig(config);
        videoAd.loadAd();
    }

    @Override
    public void showVideo() {
        // When there is no ad yet or it isn't ready, nothing plays and no callback is sent.
        if (null != videoAd) {
            if (videoAd.isVideoAdReady()) {
                videoAd.playVideoAd();
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Lifecycle and context-change notifications from the mediation layer are accepted but have no
     * effect on the SDK.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onContextChanged(Context context) {

    }

    @Override
    public void onAdLoaded() {
        mAdmobListener.onAdLoaded(this);
    }

    @Override
    public void onAdVideoStart() {
        // One SDK start event is reported as both the ad opening and the video starting.
        mAdmobListener.onAdOpened(this);
        mAdmobListener.onVideoStarted(this);
    }

    @Override
    public void onAdVideoComplete() {
        mAdmobListener.onVideoCompleted(this);
    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onAdClose(PlayRecord videoAd) {
        // The close is always reported first; a reward of type "reward" with amount 1 follows only
        // when the play record's status is PLAYED.
        mAdmobListener.onAdClosed(this);
        if (videoAd.playStatus == PlayStatusHolder.PlayStatus.PLAYED) {
            mAdmobListener.onRewarded(this, new RewardItem() {
                @Override
                public String getType() {
                    return "reward";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            });
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // Every SDK error, whatever its cause, reaches the mediation layer as a load failure with
        // the no-fill code.
        mAdmobListener.onAdFailedToLoad(this, AdRequest.ERROR_CODE_NO_FILL);
    }

    @Override
    public void onAdClicked() {
        mAdmobListener.onAdClicked(this);
    }

    @Override
    public void installedCallback() {

    }

    @Override
    public void onADS2SCallback(boolean isInstalled) {

    }
}
