// Stand-in for the DU ad SDK's start-up call: nothing is started here.
package com.duapps.ad.base;

import android.content.Context;

public final class DuAdNetwork {
    private DuAdNetwork() {
    }

    public static void init(Context context, String config) {
    }
}
