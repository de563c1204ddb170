// Stand-in for AndroidAnnotations 3.x's org.androidannotations.api.SdkVersionHelper, which the
// served 4.x API no longer has.
package org.androidannotations.api;

import android.os.Build;

public final class SdkVersionHelper {
    private SdkVersionHelper() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
