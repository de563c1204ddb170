// Stand-in for the ADX ad SDK's base of a network's native ad.
package com.talralin.ads.nativeads;

public abstract class BaseNativeAd {
    public abstract void destroy();
}
