// Stand-in for the Mintegral ad SDK's app wall. No Mintegral wall exists here: startWall does
// nothing.
package com.mintegral.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppWallHandler {
    public AppWallHandler(Map<String, Object> properties, Context context) {
    }

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void startWall() {
    }
}
