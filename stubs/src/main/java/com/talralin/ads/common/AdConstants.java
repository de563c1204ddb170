// Stand-in for the ADX ad SDK's com.talralin.ads.common.AdConstants (ad service: not rebuilt).
package com.talralin.ads.common;

public class AdConstants {
    private AdConstants() {
    }

    /** Banner sizes in dp. */
    public enum BANNER_AD_SIZE {
        AD_SIZE_320x50,
        AD_SIZE_320x100,
        AD_SIZE_300x250
    }
}
