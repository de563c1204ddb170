// Stand-in for the BralaVo video ad SDK: play states of a video ad.
package com.bralavo.video.model;

public final class PlayStatusHolder {
    private PlayStatusHolder() {
    }

    public enum PlayStatus {
        PLAYING,
        PLAYED,
        PLAYFAILED_FILE_ERROR,
        PLAYFAILED_FILE_NOT_EXSITS
    }
}
