/*
 * Adapts the BralaVo native SDK to the CustomEventNative contract. loadNativeAd checks the server
 * extras and the stored consent result, initialises BralaVoSdk, then builds a
 * BralaVoStaticNativeAd whose constructor starts the load. Results come back through an
 * AdLoadListener: the first returned item fills the static ad fields and its main and icon images
 * are pre-cached, and only then is the listener told the ad loaded. prepare, clear and destroy
 * then tie the shown view to the impression tracker and to the SDK's view registration.
 */
package com.mopub.nativeads;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.talralin.gdpr.ADXGDPR;
import com.bralavo.api.ad.AdItem;
import com.bralavo.api.ad.AdLoadListener;
import com.bralavo.api.BralaVoSdk;
import com.bralavo.nativeads.NativeAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter that serves BralaVo native ads, requiring app_id, app_key and adunit_id in the server
 * extras.
 */
public class BralaVoNative extends CustomEventNative {
    /**
     * These keys are only checked for presence, so a key mapped to null or an empty string still
     * passes validation.
     */
    private static final String APP_ID = "app_id";
    private static final String APP_KEY = "app_key";
    private static final String ADUNIT_ID = "adunit_id";

    @Override
    protected void loadNativeAd(@NonNull final Context context,
                                @NonNull final CustomEventNativeListener customEventNativeListener,
                                @NonNull final Map<String, Object> localExtras,
                                @NonNull final Map<String, String> serverExtras) {
        final boolean extrasAreValid = extrasAreValid(serverExtras);

        if (extrasAreValid) {
            final String appId = serverExtras.get(APP_ID);
            final String appKey = serverExtras.get(APP_KEY);
            final String adUnitId = serverExtras.get(ADUNIT_ID);

            // A denied consent result reports the same configuration error as missing extras, so
            // the caller cannot tell the two apart, and the SDK is not initialised in that case.
            if (ADXGDPR.getResultGDPR(context) == ADXGDPR.ADXConsentState.ADXConsentStateDenied.ordinal()) {
                customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            } else {
                // These settings and init run on every load request, so each requested ad repeats
                // SDK initialisation.
                BralaVoSdk.setUploadDataLevel(context.getApplicationContext(), 1);
                BralaVoSdk.SPEED_INIT = true;
                BralaVoSdk.init(context, appId, appKey);
                // The instance is not kept here; it reaches the caller only through
                // onNativeAdLoaded once its images are cached.
                new BralaVoStaticNativeAd(context, adUnitId, new ImpressionTracker(context), customEventNativeListener);
            }
        } else {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return (serverExtras != null)
                && serverExtras.containsKey(APP_ID)
                && serverExtras.containsKey(APP_KEY)
                && serverExtras.containsKey(ADUNIT_ID);
    }

    /**
     * Inner, non-static class, so every instance keeps a reference to its BralaVoNative.
     */
    class BralaVoStaticNativeAd extends StaticNativeAd {

        /**
         * Null until onAdLoaded picks the first item and null again after destroy; prepare hands
         * it to registerView as it stands.
         */
        private AdItem mAd;
        private NativeAds mNativeAds;
        private final ImpressionTracker mImpressionTracker;

        public BralaVoStaticNativeAd(final Context context,
                                  final String mAdUnitId,
                                  final ImpressionTracker impressionTracker,
                                  final CustomEventNativeListener customEventNativeListener) {
            mImpressionTracker = impressionTracker;
            mNativeAds = new NativeAds(context, mAdUnitId, 1);
            mNativeAds.setListener(new AdLoadListener() {

                @Override
                public void onLoadError(com.bralavo.api.ad.AdError error) {
                    customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                }

                @Override
                public void onAdfilled() {

                }

                @Override
                public void onAdLoaded(List<AdItem> list) {

                    final List<String> imageUrls = new ArrayList<>();

                    // A null or empty list reports EMPTY_AD_RESPONSE; otherwise only the first
                    // item is used and any further items are ignored.
                    if (list != null && list.size() > 0) {

                        mAd = list.get(0);

                        setIconImageUrl(mAd.getIconUrl());
                        setMainImageUrl(mAd.getImageUrl());
                        setTitle(mAd.getTitle());
                        setCallToAction(mAd.getCta());
                        setText(mAd.getBody());

                        // Main image then icon; both must cache before the load is reported, and a
                        // caching failure passes the helper's own error code on instead.
                        imageUrls.add(mAd.getImageUrl());
                        imageUrls.add(mAd.getIconUrl());

                        NativeImageHelper.preCacheImages(context, imageUrls, new NativeImageHelper.ImageListener() {
                            @Override
                            public void onImagesCached() {
                                customEventNativeListener.onNativeAdLoaded(BralaVoStaticNativeAd.this);
                            }

                            @Override
                            public void onImagesFailedToCache(NativeErrorCode errorCode) {
                                customEventNativeListener.onNativeAdFailed(errorCode);
                            }
                        });

                    } else {
                        customEventNativeListener.onNativeAdFailed(NativeErrorCode.EMPTY_AD_RESPONSE);
                    }
                }

                @Override
                public void onAdClicked(AdItem ad) {
                    // Clicks are the only interaction forwarded; click start, click end and
                    // install callbacks do nothing.
                    notifyAdClicked();
                }

                @Override
                public void onAdClickStart(AdItem ad) {
                }

                @Override
                public void onAdClickEnd(AdItem ad) {
                }

                @Override
                public void installedCallback() {
                }
            });

            // Loading begins as soon as the object is built; no other method triggers it.
            mNativeAds.loadAd();
        }

        @Override
        public void prepare(final View view) {
            // The tracker later calls recordImpression for this view, which is how
            // notifyAdImpressed gets fired.
            mImpressionTracker.addView(view, this);
            mNativeAds.registerView(mAd, view);
        }

        @Override
        public void clear(@NonNull final View view) {
            mImpressionTracker.removeView(view);
            mNativeAds.unRegisterView();
        }

        @Override
        public void recordImpression(final View view) {
            notifyAdImpressed();
        }

        @Override
        public void destroy() {
            // The null check lets destroy run more than once, but prepare and clear use mNativeAds
            // without a check, so they must not be called after destroy.
            if (mNativeAds != null) {
                mNativeAds.release();
                mNativeAds = null;
            }
            mAd = null;
        }
    }
}
