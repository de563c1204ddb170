// Stand-in for the BralaVo video ad SDK (older package layout): video ad callbacks to the publisher.
package com.bralavo.video.model;

import com.bralavo.api.ads.AdError;
import com.bralavo.video.controller.player.PlayInfo;

public interface AdListener {
    void onAdError(AdError error);

    void onAdVideoStart();

    void onAdVideoComplete();

    void onVideoPause();

    void onVideoResume();

    void onAdClicked();

    void onAdClose(PlayInfo info);

    void onADS2SCallback(boolean success);
}
