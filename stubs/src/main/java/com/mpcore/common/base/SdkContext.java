// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: holds the application context.
package com.mpcore.common.base;

import android.content.Context;

public final class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private Context context;

    private SdkContext() {
    }

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
