// Stand-in for the BralaVo video ad SDK: video ad callbacks to the publisher.
package com.bralavo.video.model;

import com.bralavo.api.ad.AdError;
import com.bralavo.video.control.play.PlayRecord;

public interface VideoAdListener {
    void onAdLoaded();

    void onAdError(AdError error);

    void onAdVideoStart();

    void onAdVideoComplete();

    void onVideoPause();

    void onVideoResume();

    void onAdClicked();

    void onAdClose(PlayRecord record);

    void onADS2SCallback(boolean success);

    void installedCallback();
}
