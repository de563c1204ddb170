// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: a placement's display settings.
package com.mpcore.common.setting;

public class AdConfig {
    private boolean closable = true;

    public boolean isClosable() {
        return closable;
    }
}
