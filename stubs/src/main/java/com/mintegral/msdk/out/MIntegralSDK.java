// Stand-in for the Mintegral ad SDK's entry point. No Mintegral ad is served here: init and
// preload only keep what they were given.
package com.mintegral.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    private int privateInfoLevel;

    public void setUserPrivateInfoType(Context context, String key, int level) {
        privateInfoLevel = level;
    }

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        map.put("app_key", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
    }

    public void preload(Map<String, Object> preloadMap) {
    }
}
