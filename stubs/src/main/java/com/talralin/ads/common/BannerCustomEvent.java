// Stand-in for the ADX ad SDK's banner mediation adapter base.
package com.talralin.ads.common;

import android.view.View;

public abstract class BannerCustomEvent extends CustomEvent {
    public abstract View getAdView();

    public void impression() {
        if (mAdCustomEventListener != null) {
            mAdCustomEventListener.onAdImpression();
        }
    }
}
