// Stand-in for the MoPub SDK's RecyclerView adapter that places native ads. No MoPub ad is
// served here, so it only keeps the app's adapter and the renderers.
package com.mopub.nativeads;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MoPubRecyclerAdapter {
    private final RecyclerView.Adapter originalAdapter;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter,
                                MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        this.originalAdapter = originalAdapter;
    }

    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter,
                                MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.originalAdapter = originalAdapter;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }
}
