// Stand-in for the ADX ad SDK's mediation result listener.
package com.talralin.ads.mediation.event;

import com.talralin.ads.common.CustomEvent;

public interface AdEventListener {
    void onAdFailedToLoad(int errorCode);

    void onMediationLoaded(CustomEvent customEvent);
}
