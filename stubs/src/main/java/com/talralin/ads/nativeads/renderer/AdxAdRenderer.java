// Stand-in for the ADX ad SDK's native ad renderer interface.
package com.talralin.ads.nativeads.renderer;

import com.talralin.ads.nativeads.BaseNativeAd;

public interface AdxAdRenderer {
    boolean supports(BaseNativeAd nativeAd);
}
