// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: offers opened from a home-screen shortcut. No offer exists here, so it completes at once.
package com.mpcore.shortcut;

import android.content.Context;

public final class ShortcutManager {
    private static final ShortcutManager INSTANCE = new ShortcutManager();

    private ShortcutManager() {
    }

    public static ShortcutManager getInstance(Context context) {
        return INSTANCE;
    }

    public void openOffer(String offerId, Context context, ShortcutCallback callback) {
        callback.onComplete();
    }
}
