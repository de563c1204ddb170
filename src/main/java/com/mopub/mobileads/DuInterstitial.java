/*
 * Loads and shows a Du full-screen interstitial for MoPub. loadInterstitial checks GDPR consent,
 * the adunit_id and json extras, and that the context is an Activity; each failed check goes
 * straight to onInterstitialFailed. Otherwise it initializes DuAdNetwork, creates the
 * InterstitialAd with a listener and loads it. Every SDK callback is reposted through mHandler
 * before it reaches MoPub's listener, and showInterstitial depends on a prior load having assigned
 * mInterstitial.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.talralin.gdpr.ADXGDPR;
import com.duapps.ad.AbsInterstitialListener;
import com.duapps.ad.InterstitialAd;
import com.duapps.ad.base.DuAdNetwork;

import java.util.Map;

/**
 * 插屏广告适配器
 */
public class DuInterstitial extends CustomEventInterstitial {
    private static final String ADUNIT_ID = "adunit_id";
    private static final String JSON = "json";

    /**
     * Handler() binds to the looper of the thread that builds this adapter; the posted runnables
     * run there in the order they were posted.
     */
    private Handler mHandler = new Handler();
    private InterstitialAd mInterstitial;

    @Override
    protected void loadInterstitial(Context context, final CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> map, Map<String, String> serverExtras){
        // On denied consent nothing is initialized and MoPub receives NO_FILL.
        if(ADXGDPR.getResultGDPR(context.getApplicationContext()) == ADXGDPR.ADXConsentState.ADXConsentStateDenied.ordinal()){
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.NO_FILL);
        }else {
            if(extrasAreValid(serverExtras)){
                // adunit_id must parse as a decimal int at the InterstitialAd construction below,
                // or Integer.parseInt throws NumberFormatException.
                String adUnit_ID = serverExtras.get(ADUNIT_ID);
                String json = serverExtras.get(JSON);
                // Initialization comes before the Activity check, so it still runs when the load
                // then fails because the context is not an Activity.
                DuAdNetwork.init(context.getApplicationContext(), json);
                // InterstitialAd takes an Activity, so an application or service context is
                // reported as ADAPTER_CONFIGURATION_ERROR.
                if(context instanceof Activity){
                    mInterstitial = new InterstitialAd((Activity) context, Integer.parseInt(adUnit_ID), InterstitialAd.Type.SCREEN);
                    mInterstitial.setInterstitialListener(new AbsInterstitialListener(){
                        @Override
                        public void onAdFail(int i) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.SERVER_ERROR);
                                }
                            });
                            //当请求广告失败时回调
                        }

                        @Override
                        public void onAdReceive() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // MoPub hears of a load only when onAdReceive signals that the
                                    // ad can be shown, so a show call made after this has an ad
                                    // ready.
                                    customEventInterstitialListener.onInterstitialLoaded();
                                }
                            });
                            //当广告可以展示时回调
                        }

                        @Override
                        public void onAdDismissed() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    customEventInterstitialListener.onInterstitialDismissed();
                                }
                            });
                            //当广告消失时回调
                        }

                        @Override
                        public void onAdPresent() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    customEventInterstitialListener.onInterstitialShown();
                                }
                            });
                            //插屏广告展示的时候回调
                        }

                        @Override
                        public void onAdClicked() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    customEventInterstitialListener.onInterstitialClicked();
                                }
                            });
                            //当广告被点击时回调
                        }
                    });
                    // The listener is set before load is called, so callbacks raised by this load
                    // reach it.
                    mInterstitial.load();
                }else{
                    customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                }
            }else{
                customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }

    }

    @Override
    protected void showInterstitial(){
        // Precondition: a load must have reached the Activity branch and assigned mInterstitial
        // before MoPub calls this.
        mInterstitial.show();
    }

    @Override
    protected void onInvalidate(){
        if(mInterstitial != null){
            // Drops this adapter's reference to the ad created by the last load.
            mInterstitial = null;
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return serverExtras != null
                && serverExtras.containsKey(ADUNIT_ID)
                && serverExtras.containsKey(JSON);
    }
}
