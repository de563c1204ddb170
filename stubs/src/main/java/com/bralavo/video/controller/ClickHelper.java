// Stand-in for the BralaVo video ad SDK (older package layout): click and report handling of a shown video ad. Ad reports are not
// sent here, and a server-to-server callback always fails.
package com.bralavo.video.controller;

import android.content.Context;

import com.bralavo.api.ads.AdStateListener;
import com.mpcore.common.entity.AdCampaign;

public class ClickHelper {
    private AdStateListener listener;
    private boolean enabled = true;

    public ClickHelper(String adId, Context context, AdCampaign campaign) {
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reportClick() {
    }

    public void reportVideoShown() {
    }

    public void reportVideoStarted() {
    }

    public void sendS2S(String adId, String url, Callback callback) {
        callback.failed("not available");
    }

    public void release() {
        listener = null;
    }

    public interface Callback {
        void success();

        void failed(String message);
    }
}
