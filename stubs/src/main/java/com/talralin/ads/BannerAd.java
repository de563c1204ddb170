// Stand-in for the ADX ad SDK's com.talralin.ads.BannerAd (ad service: not rebuilt).
package com.talralin.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talralin.ads.common.AdConstants;
import com.talralin.ads.common.BannerCustomEvent;
import com.talralin.ads.common.MediationData;

/**
 * A banner slot. There is no ad service here: every load reports "no fill" to the listener,
 * later on the main thread, and the view stays empty.
 */
public class BannerAd extends FrameLayout {
    static final int ERROR_NO_FILL = 3;

    protected final Context mContext;
    protected boolean mIsNewsBanner;
    protected BannerCustomEvent mNextAdContentView;
    protected MediationData.NewsFeed mNewsFeed;
    protected boolean mIsAvailableNextAdRequest = true;
    protected int mNetworkErrorIdx;
    private final String adUnitId;
    private final AdConstants.BANNER_AD_SIZE adSize;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerListener bannerListener;
    private boolean inRecyclerView;
    private boolean destroyed;

    public BannerAd(Context context, String adUnitId, AdConstants.BANNER_AD_SIZE adSize) {
        super(context);
        this.mContext = context;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAd() {
        handler.post(() -> {
            BannerListener listener = bannerListener;
            if (!destroyed && listener != null) {
                listener.onAdError(ERROR_NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (mNextAdContentView != null) {
            destroyCustomEvent(mNextAdContentView);
            mNextAdContentView = null;
        }
        removeAllViews();
    }

    /** Shows a loaded network banner in this slot (never reached here: no network ever fills). */
    protected void addCustomEventView(BannerCustomEvent nextAdContentView) {
        if (mNextAdContentView != null) {
            destroyCustomEvent(mNextAdContentView);
        }
        removeAllViews();
        addView(nextAdContentView.getAdView());
        mNextAdContentView = nextAdContentView;
        nextAdContentView.impression();
        mIsAvailableNextAdRequest = false;
        mNetworkErrorIdx = 0;
    }

    /** Takes a network banner's view out of its container. */
    protected void destroyCustomEvent(BannerCustomEvent customEvent) {
        if (customEvent == null) {
            return;
        }
        View adView = customEvent.getAdView();
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public interface BannerListener {
        void onAdLoaded();

        void onAdError(int errorCode);

        void onAdClicked();
    }
}
