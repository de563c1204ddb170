// Stand-in for the BralaVo video ad SDK (older package layout): ad load and click callbacks.
package com.bralavo.api.ads;

import java.util.List;

public interface AdStateListener {
    void onAdLoaded(List<Ad> ads);

    void onAdfilled();

    void onLoadError(AdError error);

    void onAdClicked(Ad ad);

    void onAdClickStart(Ad ad);

    void onAdClickEnd(Ad ad);

    void installedCallback();
}
