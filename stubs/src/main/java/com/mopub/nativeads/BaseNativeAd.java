// Stand-in for the MoPub SDK's base of a network's native ad. No MoPub stream shows these ads
// here, so click and impression notices go nowhere.
package com.mopub.nativeads;

import android.view.View;

public abstract class BaseNativeAd {
    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    protected final void notifyAdImpressed() {
    }

    protected final void notifyAdClicked() {
    }
}
