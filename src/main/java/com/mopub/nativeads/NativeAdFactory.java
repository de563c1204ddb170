/*
 * Keeps at most one ready native ad per ad-unit string in a static map, built with a 60-minute
 * setting, and reports load outcomes to registered listeners. loadAd either hands back the cached
 * ad or marks the unit as waiting and calls preloadAd, which sends a MoPubNative request whose
 * callbacks fill the cache and notify listeners only when a caller is waiting. getNativeAdView
 * renders the cached ad with the unit's ViewBinder, takes it out of the cache and starts loading
 * the next one. init must run before any request, because requests use the stored context. clear
 * destroys cached ads and nulls every static field, so only init restores a usable state.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.talralin.base.TtlHashMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class NativeAdFactory {
    /**
     * Given to each MoPubNative request; null until init and again after clear.
     */
    private static Context mContext;
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, so class loading
     * and init need a thread with a looper.
     */
    private static Handler mHandler = new Handler();
    private static boolean mInitialized = false;
    /**
     * Holds the ready ad for each unit; an entry is removed when getNativeAdView uses it.
     */
    private static TtlHashMap<String, NativeAd> mNativeAdMap = new TtlHashMap<String, NativeAd>(TimeUnit.MINUTES, 60);
    /**
     * Binder per ad unit, supplied by the caller; units never set yield null, which is passed to
     * the renderers unchanged.
     */
    private static HashMap<String, ViewBinder> mViewBinderMap = new HashMap<String, ViewBinder>();
    /**
     * True while a loadAd caller waits for a result; preload callbacks check it to decide whether
     * to notify listeners.
     */
    private static HashMap<String, Boolean> mLoadingMap = new HashMap<String, Boolean>();
    /**
     * True while a request for the unit is in flight, so repeated preloadAd calls issue only one
     * request.
     */
    private static HashMap<String, Boolean> mPreloadingMap = new HashMap<String, Boolean>();
    /**
     * A set, so adding the same listener twice registers it once.
     */
    private static Set<NativeAdListener> mSetListener = new HashSet<NativeAdListener>();

    /**
     * Recreates only the fields that clear set to null; calling it again replaces the context but
     * keeps cached ads, binders and listeners.
     */
    public static void init(Context context) {
        NativeAdFactory.mContext = context;
        mInitialized = true;

        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mNativeAdMap == null) {
            mNativeAdMap = new TtlHashMap<String, NativeAd>(TimeUnit.MINUTES, 60);
        }
        if (mViewBinderMap == null) {
            mViewBinderMap = new HashMap<String, ViewBinder>();
        }
        if (mLoadingMap == null) {
            mLoadingMap = new HashMap<String, Boolean>();
        }
        if (mPreloadingMap == null) {
            mPreloadingMap = new HashMap<String, Boolean>();
        }
        if (mSetListener == null) {
            mSetListener = new HashSet<NativeAdListener>();
        }
    }

    /**
     * Each cached ad is destroyed before the map is dropped. Afterwards the maps are null, so any
     * method other than init and isInitialized would throw, and late request callbacks return
     * early on the cleared flag.
     */
    public static void clear() {
        mInitialized = false;

        if (mHandler != null) {
            mHandler = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        if (mNativeAdMap != null) {
            for (NativeAd nativeAd : mNativeAdMap.values()) {
                nativeAd.destroy();
            }
            mNativeAdMap.clear();
            mNativeAdMap = null;
        }
        if (mViewBinderMap != null) {
            mViewBinderMap.clear();
            mViewBinderMap = null;
        }
        if (mLoadingMap != null) {
            mLoadingMap.clear();
            mLoadingMap = null;
        }
        if (mPreloadingMap != null) {
            mPreloadingMap.clear();
            mPreloadingMap = null;
        }
        if (mSetListener != null) {
            mSetListener.clear();
            mSetListener = null;
        }
    }

    public static boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Adds at once, whereas removeListener defers its change.
     */
    public static void addListener(NativeAdListener listener) {
        mSetListener.add(listener);
    }

    /**
     * Posting the removal lets a listener unregister from inside onSuccess or onFailure, when
     * those run on the handler's thread, without changing the set while a fire loop iterates it.
     */
    public static void removeListener(final NativeAdListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSetListener.remove(listener);
            }
        });
    }

    /**
     * Client-positioned RecyclerView adapter; both renderers share the unit's binder, so
     * setViewBinder should be called first.
     */
    public static MoPubRecyclerAdapter getMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter, String adunit, MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        MoPubRecyclerAdapter adapter = new MoPubRecyclerAdapter(activity, originalAdapter, positioning);
        adapter.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(adunit)));
        adapter.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(adunit)));
        return adapter;
    }

    /**
     * Same as above, but ad positions come from the server.
     */
    public static MoPubRecyclerAdapter getMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter, String adunit) {
        MoPubRecyclerAdapter adapter = new MoPubRecyclerAdapter(activity, originalAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());
        adapter.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(adunit)));
        adapter.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(adunit)));
        return adapter;
    }

    /**
     * ListView-style counterpart of the RecyclerView factory, with client positioning.
     */
    public static MoPubAdAdapter getMoPubAdAdapter(Activity activity, Adapter originalAdapter, String adunit, MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        MoPubAdAdapter adapter = new MoPubAdAdapter(activity, originalAdapter, positioning);
        adapter.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(adunit)));
        adapter.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(adunit)));
        return adapter;
    }

    /**
     * ListView-style adapter with server positioning.
     */
    public static MoPubAdAdapter getMoPubAdAdapter(Activity activity, Adapter originalAdapter, String adunit) {
        MoPubAdAdapter adapter = new MoPubAdAdapter(activity, originalAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());
        adapter.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(adunit)));
        adapter.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(adunit)));
        return adapter;
    }

    /**
     * Requests only when no ad is cached and no request is in flight; two calls in a row send one
     * request.
     */
    public static void preloadAd(final String adunit) {
        if (mNativeAdMap.get(adunit) == null && isPreloading(adunit) == false) {
            setIsPreloading(adunit, true);

            MoPubNative mpn = new MoPubNative(mContext, adunit, new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    // Callbacks that arrive after clear are dropped, since the maps are null by
                    // then.
                    if (isInitialized() == false) return;

                    setIsPreloading(adunit, false);
                    // Cached even when no caller is waiting, so a later loadAd or getNativeAdView
                    // finds it.
                    mNativeAdMap.put(adunit, nativeAd);

                    // Listeners hear about the result only if loadAd asked for it; a plain preload
                    // stays silent.
                    if (isLoading(adunit)) {
                        setIsLoading(adunit, false);
                        fireOnSuccess(adunit, nativeAd);
                    }
                }

                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    if (isInitialized() == false) return;

                    // Nothing is cached on failure, so the next loadAd or preloadAd tries again.
                    setIsPreloading(adunit, false);

                    if (isLoading(adunit)) {
                        setIsLoading(adunit, false);
                        fireOnFailure(adunit);
                    }
                }
            });
            mpn.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(adunit)));
            mpn.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(adunit)));
            // Sent with default request parameters.
            mpn.makeRequest(new RequestParameters.Builder().build());
        }

    }

    /**
     * With a cached ad, listeners are called synchronously and the ad stays cached. Otherwise the
     * unit is marked waiting and preloadAd is called; if a request is already in flight, preloadAd
     * does nothing, but the waiting flag makes that request's result reach listeners. A repeat
     * call while waiting does nothing.
     */
    public static void loadAd(final String adunit) {
        if (mNativeAdMap.get(adunit) != null) {
            fireOnSuccess(adunit, mNativeAdMap.get(adunit));
        } else {
            if (isLoading(adunit) == false) {
                setIsLoading(adunit, true);
                preloadAd(adunit);
            }
        }
    }

    /**
     * Returns the cached ad without removing it, unlike getNativeAdView.
     */
    public static NativeAd getNativeAd(String adunit) {
        return mNativeAdMap.get(adunit);
    }

    /**
     * Returns the binder previously stored under the key, or null.
     */
    public static ViewBinder setViewBinder(String key, ViewBinder binder) {
        return mViewBinderMap.put(key, binder);
    }

    public static ViewBinder getViewBinder(String key) {
        return mViewBinderMap.get(key);
    }

    /**
     * Returns null when the unit has no cached ad or no binder, or when rendering throws; on
     * success the ad is taken from the cache and a replacement is requested.
     */
    public static View getNativeAdView(Context context, String adunit, View contentView, ViewGroup viewGroup, final NativeAd.MoPubNativeEventListener listener) {

        View adView = null;

        if (getNativeAd(adunit) != null && getViewBinder(adunit) != null) {
            NativeAd nativeAd = getNativeAd(adunit);
            ViewBinder viewBinder = getViewBinder(adunit);

            try {
                // If rendering throws, null is returned and the ad stays cached for a later
                // attempt.
                adView = new AdapterHelper(context, 0, 2).getAdView(contentView, viewGroup, nativeAd, viewBinder);
            } catch (Exception e) {
                return adView;
            }
            // Wraps the caller's listener so that a null one is tolerated; this replaces any
            // listener set on the ad before.
            nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                @Override
                public void onImpression(View view) {
                    if (listener != null) listener.onImpression(view);
                }

                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onClick(view);
                }
            });

            // Removal must come before preloadAd, which skips units that still have a cached ad
            // and would otherwise start no request.
            mNativeAdMap.remove(adunit);
            preloadAd(adunit);
        }

        return adView;
    }

    /**
     * Delegates with a null contentView; the ad is used up and reloaded the same way.
     */
    public static View getNativeAdView(Context context, String adunit, ViewGroup viewGroup, final NativeAd.MoPubNativeEventListener listener) {
        return getNativeAdView(context, adunit, null, viewGroup, listener);
    }

    /**
     * An exception in one listener ends the loop, so later listeners miss this event; it is
     * printed, not rethrown.
     */
    private static void fireOnSuccess(String adunit, NativeAd nativeAd) {
        try {
            for (NativeAdListener listener : mSetListener) {
                listener.onSuccess(adunit, nativeAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As with success, a throwing listener stops the rest from being told of the failure.
     */
    private static void fireOnFailure(String adunit) {
        try {
            for (NativeAdListener listener : mSetListener) {
                listener.onFailure(adunit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A unit with no entry counts as not waiting.
     */
    private static boolean isLoading(String adunit) {
        Boolean result = mLoadingMap.get(adunit);
        return result == null ? false : result;
    }

    private static void setIsLoading(String adunit, boolean flag) {
        mLoadingMap.put(adunit, flag);
    }

    /**
     * A unit with no entry counts as having no request in flight.
     */
    private static boolean isPreloading(String adunit) {
        Boolean result = mPreloadingMap.get(adunit);
        return result == null ? false : result;
    }

    private static void setIsPreloading(String adunit, boolean flag) {
        mPreloadingMap.put(adunit, flag);
    }

    /**
     * Receives loadAd outcomes; onSuccess can fire at once from loadAd when an ad is already
     * cached.
     */
    public interface NativeAdListener {
        void onSuccess(String adunit, NativeAd nativeAd);

        void onFailure(String adunit);
    }
}
