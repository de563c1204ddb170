// Stand-in for the ADX ad SDK's click-through helper: opens the link in the browser.
package com.talralin.ads.mediation.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ClickThroughUtil {
    private ClickThroughUtil() {
    }

    public static void goToBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
