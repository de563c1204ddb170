/*
 * Adapts the DuNativeAd SDK to CustomEventNative. loadNativeAd requires an ad unit id and a JSON
 * config in the server extras, honours a denied consent result, initialises DuAdNetwork with the
 * JSON, and builds a DuStaticNativeAd. That constructor parses the unit id as an integer and
 * starts loading. On load, the ad's texts and image URLs are copied into the static ad, the main
 * and icon images are pre-cached, and the listener hears of success only after caching. Views are
 * registered and unregistered with both the SDK object and the impression tracker.
 */
package com.mopub.nativeads;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.talralin.gdpr.ADXGDPR;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.DuAdNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DuNative extends CustomEventNative {
    private static final String ADUNIT_ID = "adunit_id";
    private static final String JSON = "json";

    @Override
    protected void loadNativeAd(@NonNull final Context context,
                                @NonNull final CustomEventNativeListener customEventNativeListener,
                                @NonNull final Map<String, Object> localExtras,
                                @NonNull final Map<String, String> serverExtras) {
        final boolean extrasAreValid = extrasAreValid(serverExtras);

        if (extrasAreValid) {
            // The literal key here matches the ADUNIT_ID constant that validation checked.
            final String adUnitId = serverExtras.get("adunit_id");
            final String json = serverExtras.get(JSON);

            // Denied consent skips DuAdNetwork.init and reports a configuration error, which
            // differs from the no fill reported for missing extras.
            if (ADXGDPR.getResultGDPR(context) == ADXGDPR.ADXConsentState.ADXConsentStateDenied.ordinal()) {
                customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            } else {
                // Runs with the application context on every load, using the JSON string taken
                // from the extras.
                DuAdNetwork.init(context.getApplicationContext(), json);
                new DuStaticNativeAd(context, adUnitId, new ImpressionTracker(context), customEventNativeListener);
            }

        } else {
            // Missing extras are reported as no fill, unlike BralaVoNative, which reports a
            // configuration error.
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return (serverExtras != null)
                && serverExtras.containsKey(ADUNIT_ID)
                && serverExtras.containsKey(JSON);
    }

    static class DuStaticNativeAd extends StaticNativeAd {

        private DuNativeAd mDuNativeAd;
        private final ImpressionTracker mImpressionTracker;
        /**
         * Kept as a field so that both the SDK callbacks and the image caching callbacks report
         * through the same listener.
         */
        private final CustomEventNativeListener mCustomEventNativeListener;

        public DuStaticNativeAd(final Context context,
                                  final String mAdUnitId,
                                  final ImpressionTracker impressionTracker,
                                  final CustomEventNativeListener customEventNativeListener) {
            mImpressionTracker = impressionTracker;
            mCustomEventNativeListener = customEventNativeListener;

            // The unit id must be decimal integer text: "1234" becomes 1234, while a non-numeric
            // value throws NumberFormatException out of this constructor and out of loadNativeAd
            // before any listener call is made.
            mDuNativeAd = new DuNativeAd(context, Integer.parseInt(mAdUnitId));

            mDuNativeAd.setMobulaAdListener(new DuAdListener() {
                @Override
                public void onError(DuNativeAd duNativeAd, AdError adError) {
                    // Every SDK error is reported as NETWORK_NO_FILL, whatever the AdError says.
                    mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                }

                @Override
                public void onAdLoaded(DuNativeAd duNativeAd) {
                    // Values are read from the mDuNativeAd field rather than from the callback
                    // argument.
                    setIconImageUrl(mDuNativeAd.getIconUrl());
                    setMainImageUrl(mDuNativeAd.getImageUrl());
                    setTitle(mDuNativeAd.getTitle());
                    setCallToAction(mDuNativeAd.getCallToAction());
                    setText(mDuNativeAd.getShortDesc());

                    final List<String> imageUrls = new ArrayList<>();
                    imageUrls.add(mDuNativeAd.getImageUrl());
                    imageUrls.add(mDuNativeAd.getIconUrl());

                    NativeImageHelper.preCacheImages(context, imageUrls, new NativeImageHelper.ImageListener() {
                        @Override
                        public void onImagesCached() {
                            mCustomEventNativeListener.onNativeAdLoaded(DuStaticNativeAd.this);
                        }

                        @Override
                        public void onImagesFailedToCache(NativeErrorCode errorCode) {
                            mCustomEventNativeListener.onNativeAdFailed(errorCode);
                        }
                    });
                }

                @Override
                public void onClick(DuNativeAd duNativeAd) {
                    notifyAdClicked();
                }
            });

            mDuNativeAd.load();
        }

        @Override
        public void prepare(final View view) {
            // The SDK registration comes first and the tracker second; clear undoes them in the
            // same order.
            mDuNativeAd.registerViewForInteraction(view);
            mImpressionTracker.addView(view, this);
        }

        @Override
        public void clear(@NonNull final View view) {
            mDuNativeAd.unregisterView();
            mImpressionTracker.removeView(view);
        }

        @Override
        public void recordImpression(final View view) {
            notifyAdImpressed();
        }

        @Override
        public void destroy() {
            // Releases the impression tracker and the DuNativeAd object.
            mImpressionTracker.destroy();
            // Neither field is nulled and there is no null check, so both objects are destroyed
            // again on each call.
            mDuNativeAd.destroy();
        }

    }
}
