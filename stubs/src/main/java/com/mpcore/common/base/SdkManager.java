// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: holds the application context.
package com.mpcore.common.base;

import android.content.Context;

public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private Context context;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
