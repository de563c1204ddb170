// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: end of a shortcut offer.
package com.mpcore.shortcut;

public interface ShortcutCallback {
    void onComplete();
}
