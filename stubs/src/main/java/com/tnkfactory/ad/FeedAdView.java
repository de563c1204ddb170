// Stand-in for the TNK ad SDK's feed ad view (only its View members are used here).
package com.tnkfactory.ad;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedAdView extends FrameLayout implements AdItem {
    public FeedAdView(Context context) {
        super(context);
    }
}
