// Stand-in for the BralaVo video ad SDK (older package layout): the video ad waiting to be shown. No BralaVo ad is served here, so
// there is none.
package com.bralavo.video.manager;

import android.content.Context;

import com.mpcore.common.entity.AdCampaign;

public final class AdManager {
    private static AdManager instance;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdCampaign getCampaign() {
        return null;
    }

    public AdInfo getAdInfo() {
        return null;
    }

    public void markFailed(AdCampaign campaign, String adId) {
    }
}
