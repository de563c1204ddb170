// Stand-in for the BralaVo video ad SDK: the video ad waiting to be shown. No BralaVo ad is served here, so there is none.
package com.bralavo.video.manager;

import android.content.Context;

import com.mpcore.common.entity.AdCampaign;

public final class VideoManager {
    private static VideoManager instance;

    private VideoManager() {
    }

    public static synchronized VideoManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    public AdCampaign getCampaign() {
        return null;
    }

    public AdInfo getAdInfo() {
        return null;
    }

    public void onPlayFailed(AdCampaign campaign, String unitId) {
    }
}
