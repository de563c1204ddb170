/*
 * Requests a native ad for one ad unit through an AdController and passes the result to a
 * NativeNetworkListener. loadAd needs the weakly held Context to still exist, and creates the
 * controller on first use. When mediation reports a loaded custom event, mAdEventListener looks up
 * a renderer in the AdRendererRegistry and wraps the ad in a NativeAd; otherwise it sends a nofill
 * metric and reports a failure. destroy marks the object destroyed, tears down the controller, ad
 * and adapter, and swaps in a listener that disposes of anything delivered afterwards. Renderers
 * must be registered before a load completes for the ad to be delivered.
 */
package com.talralin.ads.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralin.ads.common.CustomEvent;
import com.talralin.ads.common.MediationData;
import com.talralin.ads.mediation.controller.AdController;
import com.talralin.ads.mediation.event.AdEventListener;
import com.talralin.ads.mediation.util.ReportUtil;
import com.talralin.ads.nativeads.adapter.NativeCustomEvent;
import com.talralin.ads.nativeads.adapter.NativeCustomEventAdapter;
import com.talralin.ads.nativeads.renderer.AdRendererRegistry;
import com.talralin.ads.nativeads.renderer.AdxAdRenderer;
import com.talralin.util.ADXLogUtil;

import java.lang.ref.WeakReference;

public class AdxNativeAd {

    /**
     * Installed by destroy. Any ad still delivered afterwards is destroyed at once and failures
     * are ignored, so nothing reaches the caller's listener.
     */
    static final NativeNetworkListener EMPTY_NETWORK_LISTENER = new NativeNetworkListener() {
        @Override
        public void onNativeLoad(@NonNull final NativeAd nativeAd) {
            try {
                nativeAd.destroy();
            } catch (Exception e) {
                ADXLogUtil.e(TAG, e);
            }
        }

        @Override
        public void onNativeFail() {}
    };

    private static final String TAG = AdxNativeAd.class.getSimpleName();

    @NonNull
    AdRendererRegistry mAdRendererRegistry;

    /**
     * Held weakly so this object does not keep the Context alive. Once it is collected, the next
     * getContextOrDestroy call tears everything down.
     */
    @NonNull
    private final WeakReference<Context> mContext;


    // String for setting the ad inventory
    private String mInventoryType = "native";

    @Nullable
    private NativeCustomEventAdapter mNativeAdapter;

    @NonNull private final  String mAdUnitId;
    @NonNull private NativeNetworkListener mNativeNetworkListener;
    @Nullable private NativeAd mNativeAd;
    private boolean mIsDestroyed;
    private AdController mAdController;

    public AdxNativeAd(@NonNull final Context context, @NonNull final String adUnitId, @NonNull final NativeNetworkListener nativeNetworkListener) {
        this(context, adUnitId, new AdRendererRegistry(), nativeNetworkListener);
    }

    public AdxNativeAd(@NonNull final Context context,
                @NonNull final String adUnitId,
                @NonNull final AdRendererRegistry adRendererRegistry,
                @NonNull final NativeNetworkListener nativeNetworkListener) {
        mContext = new WeakReference<>(context);
        mAdUnitId = adUnitId;
        mNativeNetworkListener = nativeNetworkListener;
        mAdRendererRegistry = adRendererRegistry;
    }

    public void destroy() {
        try {
            // The flag is set first, so an onMediationLoaded arriving during or after teardown
            // returns without building a NativeAd.
            mIsDestroyed = true;
            mContext.clear();

            if (mAdController != null) {
                mAdController.destroy();
                mAdController = null;
            }

            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }

            // The caller's listener is dropped here, so it receives nothing after destroy.
            mNativeNetworkListener = EMPTY_NETWORK_LISTENER;
            if (mNativeAdapter != null) {
                mNativeAdapter.stopLoading();
                mNativeAdapter = null;
            }
        } catch (Exception e) {
            ADXLogUtil.e(TAG, e);
        }
    }

    @Nullable
    Context getContextOrDestroy() {
        final Context context = mContext.get();
        if (context == null) {
            destroy();
        }
        return context;
    }

    // This function is used to request a native ad.
    // You must call this function to load ad.
    public void loadAd() {
        Context context = getContextOrDestroy();
        if (context == null) {
            return;
        }

        // Created once and reused; repeated loadAd calls set the ad unit again on the same
        // controller.
        if (mAdController == null) {
            mAdController = new AdController(context, mInventoryType, mAdEventListener);
        }

        mAdController.setSlotID(mAdUnitId);
        mAdController.loadAd(null);
    }

    public void registerAdRenderer(@NonNull final AdxAdRenderer adxAdRenderer) {
        // This null guard is needed despite @NonNull, because the annotation is not enforced at
        // runtime.
        if (adxAdRenderer == null) {
            ADXLogUtil.d(TAG, "Can't register a null adRenderer");
            return;
        }

        mAdRendererRegistry.registerAdRenderer(adxAdRenderer);
    }

    public interface NativeNetworkListener {

        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail();
    }

    private AdEventListener mAdEventListener = new AdEventListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            ADXLogUtil.d(TAG, mAdUnitId + ":::onAdError:::" + errorCode);

            // Not gated on mIsDestroyed; after destroy, the empty listener's onNativeFail does
            // nothing.
            if (mNativeNetworkListener != null)
                mNativeNetworkListener.onNativeFail();
        }

        @Override
        public void onMediationLoaded(CustomEvent customEvent) {
            ADXLogUtil.d(TAG, mAdUnitId + ":::onAdLoaded:::");

            if (mIsDestroyed) {
                return;
            }

            // Precondition: the controller for the "native" inventory must deliver a
            // NativeCustomEvent, or this cast throws ClassCastException.
            NativeCustomEvent nativeCustomEvent = (NativeCustomEvent) customEvent;
            BaseNativeAd baseNativeAd = nativeCustomEvent.getBaseNativeAd();
            MediationData mediationData = customEvent.getMediationData();
            // May itself destroy this object if the Context was collected, which then leads into
            // the nofill branch below.
            Context context = getContextOrDestroy();
            AdxAdRenderer renderer = mAdRendererRegistry.getRendererForAd(baseNativeAd);
            ADXLogUtil.d(TAG, "onNativeAdLoaded" + " - context : " + context + ", renderer : " + renderer);

            // Without a Context or a matching renderer the ad cannot be displayed, so it is
            // reported as nofill, destroyed, and passed to the listener as a failure.
            if (context == null || renderer == null) {
                ReportUtil.sendMetric(mediationData, "native", "nofill");
                try {
                    baseNativeAd.destroy();
                } catch (Exception e) {
                    ADXLogUtil.e(TAG, e);
                }

                if (mNativeNetworkListener != null)
                    mNativeNetworkListener.onNativeFail();
            } else {
                // The wrapped ad is kept in mNativeAd so that destroy can release it later.
                mNativeAd = new NativeAd(mAdUnitId, baseNativeAd, renderer, mediationData, mediationData.getNewsFeed());
                mNativeNetworkListener.onNativeLoad(mNativeAd);
            }
        }
    };
}
