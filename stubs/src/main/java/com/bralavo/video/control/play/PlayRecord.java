// Stand-in for the BralaVo video ad SDK: what happened while one video ad played.
package com.bralavo.video.control.play;

import com.bralavo.video.model.PlayStatusHolder;

public class PlayRecord {
    public PlayStatusHolder.PlayStatus playStatus;
    public boolean playSuccess;
    public String message;
    public int progress;
    public boolean isClosedByUser;
    public boolean clicked;
    public long clickTime;
    public S2SState s2sState = S2SState.IDLE;

    public enum S2SState {
        IDLE,
        SENDING,
        SUCCESS,
        FAILED
    }
}
