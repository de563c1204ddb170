// Stand-in for the BralaVo video ad SDK: taps on the ad card.
package com.bralavo.video.control.listener;

public interface AdEventListener {
    void onAdClicked();

    void closeADView();
}
