// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: tells links meant for another app or the store from web pages, and opens them.
package com.mpcore.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static final class Checker {
        private Checker() {
        }

        public static boolean isExternalUrl(String url) {
            if (url == null) {
                return false;
            }
            String scheme = Uri.parse(url).getScheme();
            return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
        }

        public static boolean openExternally(Context context, String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
