// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens (newer package layout): per-placement settings. No ad server sends settings here, so the
// defaults apply.
package com.mpcore.common.settings;

import android.content.Context;

public final class AdSettingsManager {
    private static final AdSettingsManager INSTANCE = new AdSettingsManager();

    private AdSettingsManager() {
    }

    public static AdSettingsManager getInstance(Context context) {
        return INSTANCE;
    }

    public PlacementSetting getPlacementSetting(String placementId, int adType) {
        return new PlacementSetting();
    }

    public static class PlacementSetting {
        private int clickMode;

        public int getClickMode() {
            return clickMode;
        }
    }
}
