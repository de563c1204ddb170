// Stand-in for the BralaVo video ad SDK: the publisher's settings of one video ad placement.
package com.bralavo.video.manager;

import com.bralavo.video.model.ButtonStyle;

public class AdInfo {
    private String adId;
    private String unitId;
    private String url;
    private String callbackParam;
    private ButtonStyle buttonStyle;
    private Object listener;

    public String getAdId() {
        return adId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUrl() {
        return url;
    }

    public String getCallbackParam() {
        return callbackParam;
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    /** The publisher's listener; each SDK layout reads it as its own listener type. */
    @SuppressWarnings("unchecked")
    public <L> L getListener() {
        return (L) listener;
    }

    public void markFailed(String packageName) {
    }

    public void notifyPackage(String packageName) {
    }
}
