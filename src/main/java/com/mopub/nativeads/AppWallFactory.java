/*
 * Static helper that sets up an app wall through MIntegralSDK, preloads it and shows it. init must
 * run first: it records the consent choice, starts the SDK and stores the unit id in a shared
 * static field. preloadAppWall and getAppWallProperties later read that field. showAppWall builds
 * an AppWallHandler from the cached property map and starts it, and any exception it throws is
 * discarded.
 */
package com.mopub.nativeads;

import android.content.Context;

import com.talralin.gdpr.ADXGDPR;
import com.mintegral.msdk.MIntegralConstants;
import com.mintegral.msdk.out.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.AppWallHandler;

import java.util.HashMap;
import java.util.Map;

public class AppWallFactory {
    /**
     * Filled on the first get from mUnitId unless it was set beforehand, and never rebuilt
     * afterwards, even if init later stores a different unit id.
     */
    private static Map<String, Object> mAppWallProperties;
    private static String mUnitId;

    public static void init(Context context, String appId, String unitId) {
        MIntegralConstants.INIT_UA_IN = false;
        MIntegralSDK mBI = MIntegralSDKFactory.getMIntegralSDK();

        // Turn off collection of user info when GDPR consent was denied
        if (ADXGDPR.getResultGDPR(context.getApplicationContext()) == ADXGDPR.ADXConsentState.ADXConsentStateDenied.ordinal()) {
            mBI.setUserPrivateInfoType(context.getApplicationContext(), "authority_all_info", 0);
        } else {
            mBI.setUserPrivateInfoType(context.getApplicationContext(), "authority_all_info", 1);
        }
        mBI.init(mBI.getMTGConfigurationMap(appId, "YOUR_MINTEGRAL_APP_KEY"), context);
        // Stored only after SDK init; before init runs, preload and property lookups see a null
        // unit id.
        mUnitId = unitId;
    }

    public static void preloadAppWall() {
        MIntegralSDK mBI = MIntegralSDKFactory.getMIntegralSDK();

        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 3);
        preloadMap.put("unit_id", mUnitId);

        mBI.preload(preloadMap);
    }

    public static void showAppWall(Context context) {
        try {
            new AppWallHandler(getAppWallProperties(), context).startWall();
        } catch (Exception exception) {
        }
    }

    public static Map<String, Object> getAppWallProperties() {
        if (mAppWallProperties == null) {
            mAppWallProperties = AppWallHandler.getWallProperties(mUnitId);
        }
        return mAppWallProperties;
    }

    /**
     * Replaces the cached map; passing null makes the next get build it again from mUnitId.
     */
    public static void setAppWallProperties(Map<String, Object> wallProperties) {
        mAppWallProperties = wallProperties;
    }
}
