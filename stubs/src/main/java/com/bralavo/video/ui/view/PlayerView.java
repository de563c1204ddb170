// Stand-in for the BralaVo video ad SDK: the video player view. Video playback is not rebuilt here: the player never starts, so
// its position stays 0 and it never completes.
package com.bralavo.video.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.bralavo.video.control.listener.AdEventListener;
import com.mpcore.common.entity.AdCampaign;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context) {
        super(context);
    }

    public void initVFPData(AdCampaign campaign, String videoSize, boolean cached, boolean silent, AdEventListener listener) {
    }

    public void playVideo() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public int getCurPosition() {
        return 0;
    }

    public boolean isComplete() {
        return false;
    }

    public void setGoneCloseButton() {
    }

    public void release() {
    }
}
