// Stand-in for the BralaVo video ad SDK: native ad loader. No BralaVo ad is served here: loadAd reports a load error on the main thread.
package com.bralavo.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bralavo.api.ad.AdError;
import com.bralavo.api.ad.AdItem;
import com.bralavo.api.ad.AdLoadListener;

public class NativeAds {
    private AdLoadListener listener;

    public NativeAds(Context context, String adUnitId, int count) {
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoadError(new AdError());
            }
        });
    }

    public void registerView(AdItem ad, View view) {
    }

    public void unRegisterView() {
    }

    public void release() {
        listener = null;
    }
}
