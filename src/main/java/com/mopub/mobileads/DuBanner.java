/*
 * Loads a Du banner for MoPub. Unless GDPR consent is denied, it validates the server extras,
 * initializes DuAdNetwork with the json extra, and builds a full-width BannerAdView 50 dp tall
 * before starting its load. The SDK's load and error callbacks are reposted through mHandler
 * before they reach MoPub's banner listener, and onInvalidate destroys the view.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.talralin.gdpr.ADXGDPR;
import com.duapps.ad.banner.BannerAdView;
import com.duapps.ad.banner.BannerCloseStyle;
import com.duapps.ad.banner.BannerListener;
import com.duapps.ad.base.DuAdNetwork;
import com.mopub.common.util.Dips;

import java.util.Map;

/**
 * Banner 广告适配器
 */
public class DuBanner extends CustomEventBanner {
    private static final String ADUNIT_ID = "adunit_id";
    private static final String JSON = "json";

    /**
     * Handler() with no Looper argument binds to the looper of the thread that builds this
     * adapter, and all listener calls run there.
     */
    private Handler mHandler = new Handler();
    private BannerAdView mBannerAdView;

    @Override
    protected void loadBanner(Context context, final CustomEventBannerListener customEventBannerListener, Map<String, Object> map, Map<String, String> serverExtras){
        // On denied consent the SDK is never initialized and MoPub receives NO_FILL.
        if(ADXGDPR.getResultGDPR(context.getApplicationContext()) == ADXGDPR.ADXConsentState.ADXConsentStateDenied.ordinal()){
            customEventBannerListener.onBannerFailed(MoPubErrorCode.NO_FILL);
        }else {
            if(extrasAreValid(serverExtras)){
                String adAdunit_id = serverExtras.get(ADUNIT_ID);
                String json = serverExtras.get(JSON);
                // Initialization runs again on every loadBanner call, each time with that
                // request's json extra.
                DuAdNetwork.init(context.getApplicationContext(), json);
                // adunit_id must parse as a decimal int, or Integer.parseInt throws
                // NumberFormatException from loadBanner.
                mBannerAdView = new BannerAdView(context, Integer.parseInt(adAdunit_id), 5, new BannerListener() {
                    @Override
                    public void onAdLoaded() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The field is read when the runnable runs, after construction has
                                // assigned it, so MoPub receives the view that loaded.
                                customEventBannerListener.onBannerLoaded(mBannerAdView);
                            }
                        });
                        //广告加载成功
                    }

                    @Override
                    public void onError(String s) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The error text s is discarded, and every failure is reported as
                                // SERVER_ERROR.
                                customEventBannerListener.onBannerFailed(MoPubErrorCode.SERVER_ERROR);
                            }
                        });
                        //广告加载错误,s为错误信息
                    }
                });
                // The height is converted from 50 dp to pixels for this context's density: at
                // density 2.0 it becomes 100 px.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Dips.dipsToIntPixels(50, context));
                mBannerAdView.setLayoutParams(layoutParams);
                mBannerAdView.setCloseStyle(BannerCloseStyle.STYLE_TOP);
                mBannerAdView.load();
            }else{
                customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }
    }

    @Override
    protected void onInvalidate(){
        if(mBannerAdView != null){
            // Each load overwrites mBannerAdView, so only the view from the most recent load is
            // destroyed.
            mBannerAdView.onDestory();
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return serverExtras != null
                && serverExtras.containsKey(ADUNIT_ID)
                && serverExtras.containsKey(JSON);
    }
}
