// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: per-placement settings. No ad server sends settings here, so the defaults apply.
package com.mpcore.common.setting;

import android.content.Context;

public final class AdSettingsManager {
    private static final AdSettingsManager INSTANCE = new AdSettingsManager();

    private AdSettingsManager() {
    }

    public static AdSettingsManager getInstance(Context context) {
        return INSTANCE;
    }

    public AdConfig getConfig(String unitId, int adType) {
        return new AdConfig();
    }

    public CacheInfo getCacheInfo(String adId, int adType) {
        return new CacheInfo();
    }
}
