// Stand-in for the DU ad SDK's banner view. No DU ad is served here: load reports an error on
// the main thread and the view stays empty.
package com.duapps.ad.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    private final BannerListener listener;

    public BannerAdView(Context context, int placementId, int refreshSeconds, BannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setCloseStyle(BannerCloseStyle style) {
    }

    public void load() {
        post(() -> {
            if (listener != null) {
                listener.onError("no fill");
            }
        });
    }

    public void onDestory() {
        removeCallbacks(null);
    }
}
