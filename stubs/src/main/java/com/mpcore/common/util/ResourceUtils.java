// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: looks up a resource id by name.
package com.mpcore.common.util;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
