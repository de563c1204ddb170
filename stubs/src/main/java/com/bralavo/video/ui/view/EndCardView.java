// Stand-in for the BralaVo video ad SDK (older package layout): the card shown after the video. It stays empty here.
package com.bralavo.video.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.bralavo.video.config.ButtonStyle;
import com.bralavo.video.control.listener.AdEventListener;
import com.mpcore.common.entity.AdCampaign;

public class EndCardView extends FrameLayout {
    public EndCardView(Context context) {
        super(context);
    }

    public void initData(AdCampaign campaign, ButtonStyle buttonStyle, AdEventListener listener) {
    }

    public void clickStart() {
    }

    public void clickEnd() {
    }
}
