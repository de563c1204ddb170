// Stand-in for the MoPub SDK's impression tracker: it only keeps the views it was given.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

import java.util.WeakHashMap;

public class ImpressionTracker {
    private final WeakHashMap<View, StaticNativeAd> tracked = new WeakHashMap<>();

    public ImpressionTracker(Context context) {
    }

    public void addView(View view, StaticNativeAd ad) {
        tracked.put(view, ad);
    }

    public void removeView(View view) {
        tracked.remove(view);
    }

    public void destroy() {
        tracked.clear();
    }
}
