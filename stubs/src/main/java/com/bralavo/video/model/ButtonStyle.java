// Stand-in for the BralaVo video ad SDK: the video player's settings (sound, orientation, show mode) beside the button colours.
package com.bralavo.video.model;

public class ButtonStyle extends com.bralavo.video.config.ButtonStyle {
    private boolean silent;
    private int mOrientation;
    private int showMode;

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public int getmOrientation() {
        return mOrientation;
    }

    public void setmOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }
}
