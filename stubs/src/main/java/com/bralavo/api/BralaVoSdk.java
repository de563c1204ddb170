// Stand-in for the BralaVo video ad SDK: its start-up calls. Nothing is started here.
package com.bralavo.api;

import android.content.Context;

public final class BralaVoSdk {
    public static boolean SPEED_INIT;

    private BralaVoSdk() {
    }

    public static void setUploadDataLevel(Context context, int level) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
