// Stand-in for the ADX ad SDK's com.talralin.ads.nativeads.AdxNativeAdFactory (ad service: not
// rebuilt).
package com.talralin.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads native ads by ad unit and tells the listeners. There is no ad service here: every load
 * reports a failure, later on the main thread, so no ad is ever kept and there is no ad view.
 */
public class AdxNativeAdFactory {
    private static final List<NativeAdListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AdxNativeAdFactory() {
    }

    public static void addListener(NativeAdListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(NativeAdListener listener) {
        LISTENERS.remove(listener);
    }

    public static void loadAd(final String adUnitId) {
        HANDLER.post(() -> {
            for (NativeAdListener listener : LISTENERS) {
                listener.onFailure("No fill for ad unit " + adUnitId);
            }
        });
    }

    /**
     * @return the view of the loaded ad of that unit; null, since no ad ever loads here
     */
    public static View getNativeAdView(Context context, String adUnitId, View contentView, ViewGroup viewGroup) {
        return null;
    }

    /**
     * Drops the loaded ads; none are kept here.
     */
    public static void clear() {
    }

    public interface NativeAdListener {
        void onSuccess(String adUnitId, NativeAd nativeAd);

        void onFailure(String errorMessage);
    }
}
