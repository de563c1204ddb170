/*
 * Adapts a BralaVo video ad to MoPub's rewarded-video flow. checkAndInitializeSdk reads the app
 * id, key and unit id from the server extras and starts the SDK unless GDPR consent is denied,
 * recording the outcome in isInitialized. loadWithSdkInitialized then creates a VideoAd with this
 * object as its listener and loads it, while showVideo plays an ad only once it is ready. The
 * listener callbacks forward load, start, completion, click, close and error events to
 * MoPubRewardedVideoManager, keyed by this class and adunitId.
 */
package com.mopub.mobileads;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralin.gdpr.ADXGDPR;
import com.bralavo.api.ad.AdError;
import com.bralavo.api.BralaVoSdk;
import com.bralavo.video.VideoAd;
import com.bralavo.video.model.VideoAdListener;
import com.bralavo.video.control.play.PlayRecord;
import com.bralavo.video.model.ButtonStyle;
import com.bralavo.video.model.PlayStatusHolder;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;

import java.util.Map;

/**
 * MobPower视频广告适配器
 */
public class BralaVoRewardedVideo extends CustomEventRewardedVideo implements VideoAdListener {
    private static final String APP_ID = "app_id";
    private static final String APP_KEY = "app_key";
    private static final String ADUNIT_ID = "adunit_id";

    private String appId;
    private String appKey;
    private String adunitId;

    /**
     * Written by checkAndInitializeSdk and read by loadWithSdkInitialized; because it starts
     * false, a load without a successful check reports a configuration error.
     */
    boolean isInitialized = false;

    private VideoAd videoAd;
    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull Map<String, Object> map, @NonNull Map<String, String> ser) {
        // Only the presence of all three keys is checked, so a key mapped to null still passes and
        // yields null ids.
        if(extrasAreValid(ser)){
            appId = ser.get(APP_ID);
            appKey = ser.get(APP_KEY);
            adunitId = ser.get(ADUNIT_ID);

            // The int result is compared with the ordinal of the denied constant; on denial the
            // SDK is not started and the method returns false.
            if(ADXGDPR.getResultGDPR(launcherActivity) == ADXGDPR.ADXConsentState.ADXConsentStateDenied.ordinal()){
                isInitialized=false;
            }else {
                // The upload level and the static SPEED_INIT flag are set before init is called;
                // SPEED_INIT is a static field shared by the whole process.
                BralaVoSdk.setUploadDataLevel(launcherActivity, 1);
                BralaVoSdk.SPEED_INIT = true;
                BralaVoSdk.init(launcherActivity, appId, appKey);
                isInitialized=true;
            }

        }else{
            isInitialized=false;
        }
        return isInitialized;
    }

    @Override
    protected void loadWithSdkInitialized(@NonNull Activity activity, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras){
        if(isInitialized) {
            // Each load makes a new VideoAd and overwrites the field, so hasVideoAvailable and
            // showVideo see only the latest one.
            videoAd = new VideoAd(activity, adunitId);
            videoAd.setListener(this);

            // The config is attached before loadAd is called: playback is silent, and orientation
            // and show mode are both 0.
            ButtonStyle config = new ButtonStyle();
            config.setSilent(true);
            config.setmOrientation(0);
            config.setShowMode(0);
            videoAd.setConfig(config);
            videoAd.loadAd();
        }else{
            // If the extras were invalid, adunitId may still be null when this failure is
            // reported.
            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(BralaVoRewardedVideo.class, adunitId, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {

    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        return adunitId;
    }

    @Override
    protected boolean hasVideoAvailable() {
        // Stays false until a load has created videoAd and the SDK reports that ad as ready.
        return videoAd != null ? videoAd.isVideoAdReady() : false;
    }

    @Override
    protected void showVideo() {
        if(videoAd!=null&&videoAd.isVideoAdReady()){
            videoAd.playVideoAd();
        }else{
            // Reported as a cache error whenever no ready ad exists, including when no load was
            // ever made.
            MoPubRewardedVideoManager.onRewardedVideoPlaybackError(BralaVoRewardedVideo.class, adunitId, MoPubErrorCode.VIDEO_CACHE_ERROR);
        }
    }

    /**
     * 校验方法
     */
    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return serverExtras != null
                && serverExtras.containsKey(APP_ID)
                && serverExtras.containsKey(APP_KEY)
                && serverExtras.containsKey(ADUNIT_ID);
    }

    @Override
    public void onAdLoaded() {
        //数据加载完成
        MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(BralaVoRewardedVideo.class, adunitId);
    }

    @Override
    public void onAdVideoStart() {
        //视频开始播放事件
        MoPubRewardedVideoManager.onRewardedVideoStarted(BralaVoRewardedVideo.class, adunitId);
    }


    @Override
    public void onAdVideoComplete() {
        //视频播中完成事件
        MoPubRewardedVideoManager.onRewardedVideoCompleted(BralaVoRewardedVideo.class, adunitId, MoPubReward.success("", 0));
    }

    @Override
    public void onAdClose(PlayRecord adCloseInfo) {
        //广告关闭回调事件
        MoPubRewardedVideoManager.onRewardedVideoClosed(BralaVoRewardedVideo.class, adunitId);
    }

    @Override
    public void onAdError(AdError adError) {
        //广告加载失败回调
        MoPubRewardedVideoManager.onRewardedVideoLoadFailure(BralaVoRewardedVideo.class, adunitId, MoPubErrorCode.NO_FILL);
    }

    @Override
    public void onADS2SCallback(boolean b) {
    }

    @Override
    public void onAdClicked() {
        //Campaign被点击时回调
        MoPubRewardedVideoManager.onRewardedVideoClicked(BralaVoRewardedVideo.class, adunitId);
    }

    @Override
    public void installedCallback() {
        //应用已安装
    }

    @Override
    public void onVideoResume() {
        //视频恢复播放
    }

    @Override
    public void onVideoPause() {
        //视频暂停播放
    }

}
