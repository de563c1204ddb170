// Stand-in for the BralaVo video ad SDK: native ad load and click callbacks.
package com.bralavo.api.ad;

import java.util.List;

public interface AdLoadListener {
    void onAdLoaded(List<AdItem> ads);

    void onAdfilled();

    void onLoadError(AdError error);

    void onAdClicked(AdItem ad);

    void onAdClickStart(AdItem ad);

    void onAdClickEnd(AdItem ad);

    void installedCallback();
}
