// Stand-in for the ADX ad SDK's native ad click callback.
package com.talralin.ads.nativeads.event;

import android.view.View;

public interface NativeAdClickListener {
    void handleClick(View view);
}
