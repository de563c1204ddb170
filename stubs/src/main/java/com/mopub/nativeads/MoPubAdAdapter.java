// Stand-in for the MoPub SDK's ListView adapter that places native ads. No MoPub ad is served
// here, so it only keeps the app's adapter and the renderers.
package com.mopub.nativeads;

import android.app.Activity;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

public class MoPubAdAdapter {
    private final Adapter originalAdapter;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    public MoPubAdAdapter(Activity activity, Adapter originalAdapter,
                          MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        this.originalAdapter = originalAdapter;
    }

    public MoPubAdAdapter(Activity activity, Adapter originalAdapter,
                          MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.originalAdapter = originalAdapter;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }
}
