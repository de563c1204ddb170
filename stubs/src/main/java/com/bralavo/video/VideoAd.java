// Stand-in for the BralaVo video ad SDK: rewarded video ad. No BralaVo ad is served here: loadAd reports an error on the main
// thread and no video is ever ready.
package com.bralavo.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bralavo.api.ad.AdError;
import com.bralavo.video.model.ButtonStyle;
import com.bralavo.video.model.VideoAdListener;

public class VideoAd {
    private VideoAdListener listener;

    public VideoAd(Activity activity, String adUnitId) {
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    public void setConfig(ButtonStyle config) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdError(new AdError());
            }
        });
    }

    public boolean isVideoAdReady() {
        return false;
    }

    public void playVideoAd() {
    }
}
