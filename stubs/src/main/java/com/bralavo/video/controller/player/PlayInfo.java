// Stand-in for the BralaVo video ad SDK (older package layout): what happened while one video ad played.
package com.bralavo.video.controller.player;

import com.bralavo.video.model.PlayStates;

public class PlayInfo {
    public PlayStates.Status playStatus;
    public boolean started;
    public String errorMessage;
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
