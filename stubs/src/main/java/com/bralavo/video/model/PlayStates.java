// Stand-in for the BralaVo video ad SDK (older package layout): play states of a video ad.
package com.bralavo.video.model;

public final class PlayStates {
    private PlayStates() {
    }

    public enum Status {
        PLAYING,
        PLAYED,
        PLAYFAILED_FILE_ERROR,
        PLAYFAILED_FILE_NOT_EXSITS
    }
}
