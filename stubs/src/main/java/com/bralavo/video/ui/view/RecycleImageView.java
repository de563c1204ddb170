// Stand-in for the BralaVo video ad SDK: image view of the ad card.
package com.bralavo.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecycleImageView extends ImageView {
    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
