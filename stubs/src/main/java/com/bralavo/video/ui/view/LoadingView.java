// Stand-in for the BralaVo video ad SDK: spinner of the ad card (shown and hidden only).
package com.bralavo.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
    }
}
