/*
 * Base class for native ad custom events that loads through a timed, guarded path. internalLoadAd
 * stores the caller's listener and the mediation data, clears the inherited finish flag and
 * restarts the timeout timer. It then hands the subclass's loadAd a map built from the mediation
 * data and the proxy listener rather than the caller's. The proxy lets only the first load or
 * error result through, and it forwards impressions, clicks and paid events every time.
 */
package com.talralin.ads.nativeads.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talralin.ads.common.CustomEvent;
import com.talralin.ads.common.CustomEventListener;
import com.talralin.ads.common.MediationData;
import com.talralin.ads.nativeads.BaseNativeAd;

import java.util.Map;

public abstract class NativeCustomEvent extends CustomEvent {
    /**
     * Protected so subclasses can fill it; it is null until one does.
     */
    protected BaseNativeAd mBaseNativeAd;

    @Deprecated
    protected abstract void loadNativeAd(@NonNull Context context,
                                         @NonNull CustomEventNativeListener customEventNativeListener,
                                         @NonNull Map<String, Object> localExtras,
                                         @NonNull Map<String, String> serverExtras);

    public abstract void loadAd(@NonNull final Context context, @NonNull Map<String, String> mediationDataMap, @NonNull CustomEventListener customEventListener);

    public interface CustomEventNativeListener {
        /**
         * Callback to be invoked when an {@link BaseNativeAd} has successfully loaded.
         *
         * @param baseNativeAd the newly loaded {@link BaseNativeAd}.
         */
        void onNativeAdLoaded(final BaseNativeAd baseNativeAd);

        /**
         * Callback to be invoked when an {@link BaseNativeAd} fails to load.
         */
        void onNativeAdFailed();
    }

    // Forwards adapter callbacks, reporting only the first load result and stopping the timeout timer.
    private CustomEventListener proxyCustomEventListener = new CustomEventListener() {
        @Override
        public void onAdLoaded() {
            // Whichever of onAdLoaded or onAdError runs first sets the flag, so a later load or
            // error callback from the subclass is dropped.
            if (!mIsFinished) {
                mIsFinished = true;
                stopTimer();
                if (mAdCustomEventListener != null) {
                    mAdCustomEventListener.onAdLoaded();
                }
            }
        }

        @Override
        public void onAdError() {
            // Same first-result guard as onAdLoaded, so an error after a success is never
            // reported.
            if (!mIsFinished) {
                mIsFinished = true;
                stopTimer();
                if (mAdCustomEventListener != null) {
                    mAdCustomEventListener.onAdError();
                }
            }
        }

        @Override
        public void onAdImpression() {
            // Not guarded by the finish flag, so these events still pass through after the load
            // result.
            if (mAdCustomEventListener != null) {
                mAdCustomEventListener.onAdImpression();
            }
        }

        @Override
        public void onAdClicked() {
            if (mAdCustomEventListener != null) {
                mAdCustomEventListener.onAdClicked();
            }
        }

        @Override
        public void onPaidEvent(double source) {
            if (mAdCustomEventListener != null) {
                mAdCustomEventListener.onPaidEvent(source);
            }
        }
    };

    @Override
    public void internalLoadAd(@NonNull final Context context, @NonNull final MediationData mediationData, long loadTimeOutTime, @NonNull final CustomEventListener customEventListener) {
        this.mAdCustomEventListener = customEventListener;
        this.mMediationData = mediationData;

        // The flag is reset before the timer starts, so a timeout from this load cannot find it
        // already set by a previous load.
        mIsFinished = false;
        // Stops a timer left from an earlier call before starting a new one, so it cannot fire
        // during this load.
        stopTimer();
        startTimer(loadTimeOutTime);

        try{
            // Passing the proxy here is what applies the first-result guard and stops the timer.
            loadAd(context, convertJsonToMap(mediationData), proxyCustomEventListener);
        }
        catch (Throwable throwable){
            // Stops the timer so that no timeout is reported for a load whose exception is already
            // going to the caller.
            stopTimer();
            throw throwable;
        }
    }

    /**
     * Empty hook that subclasses may override; NativeCustomEventAdapter calls it when it abandons
     * a load.
     */
    protected void onInvalidate() {

    }

    public BaseNativeAd getBaseNativeAd() {
        return mBaseNativeAd;
    }
}
