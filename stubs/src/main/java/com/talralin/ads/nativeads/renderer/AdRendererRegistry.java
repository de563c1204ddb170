// Stand-in for the ADX ad SDK's renderer list: the first registered renderer that supports an ad wins.
package com.talralin.ads.nativeads.renderer;

import com.talralin.ads.nativeads.BaseNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdRendererRegistry {
    private final List<AdxAdRenderer> renderers = new ArrayList<>();

    public void registerAdRenderer(AdxAdRenderer renderer) {
        renderers.add(renderer);
    }

    public AdxAdRenderer getRendererForAd(BaseNativeAd nativeAd) {
        for (AdxAdRenderer renderer : renderers) {
            if (renderer.supports(nativeAd)) {
                return renderer;
            }
        }
        return null;
    }
}
