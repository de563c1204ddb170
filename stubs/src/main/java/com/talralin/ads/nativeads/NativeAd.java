// Stand-in for the ADX ad SDK's loaded native ad: the network's ad, its renderer and mediation data.
package com.talralin.ads.nativeads;

import com.talralin.ads.common.MediationData;
import com.talralin.ads.nativeads.renderer.AdxAdRenderer;

public class NativeAd {
    private final String adUnitId;
    private final BaseNativeAd baseNativeAd;
    private final AdxAdRenderer renderer;
    private final MediationData mediationData;
    private final MediationData.NewsFeed newsFeed;
    private boolean destroyed;

    public NativeAd(String adUnitId, BaseNativeAd baseNativeAd, AdxAdRenderer renderer, MediationData mediationData,
                    MediationData.NewsFeed newsFeed) {
        this.adUnitId = adUnitId;
        this.baseNativeAd = baseNativeAd;
        this.renderer = renderer;
        this.mediationData = mediationData;
        this.newsFeed = newsFeed;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        baseNativeAd.destroy();
    }
}
