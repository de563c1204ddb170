// Stand-in for the BralaVo video ad SDK: click and report handling of a shown video ad. Ad reports are not sent here, and a
// server-to-server callback always fails.
package com.bralavo.video.control;

import android.content.Context;

import com.bralavo.api.ad.AdLoadListener;
import com.mpcore.common.entity.AdCampaign;

public class VideoController {
    private AdLoadListener adLoadListener;
    private boolean clickEnabled = true;

    public VideoController(String unitId, Context context, AdCampaign campaign) {
    }

    public void setAdLoadListener(AdLoadListener listener) {
        adLoadListener = listener;
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void click() {
    }

    public void preload() {
    }

    public void reportPlay() {
    }

    public void sendS2SCallback(String unitId, String callbackParam, ResultCallback callback) {
        callback.failed("not available");
    }

    public void release() {
        adLoadListener = null;
    }

    public interface ResultCallback {
        void success();

        void failed(String message);
    }
}
