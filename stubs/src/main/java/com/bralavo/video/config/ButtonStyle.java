// Stand-in for the BralaVo video ad SDK: colours of the ad card's button (0 means the default).
package com.bralavo.video.config;

public class ButtonStyle {
    private int buttonBgColor;
    private int buttonTextColor;

    public int getButtonBgColor() {
        return buttonBgColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }
}
