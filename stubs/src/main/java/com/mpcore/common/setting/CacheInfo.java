// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: whether a placement's video is cached. Nothing is cached here.
package com.mpcore.common.setting;

public class CacheInfo {
    public boolean isCached() {
        return false;
    }
}
