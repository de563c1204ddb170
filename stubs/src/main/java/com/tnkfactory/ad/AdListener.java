// Stand-in for the TNK ad SDK's ad callbacks; every callback does nothing unless overridden.
package com.tnkfactory.ad;

public abstract class AdListener {
    public static final int CLOSE_SIMPLE = 0;
    public static final int CLOSE_AUTO = 1;
    public static final int CLOSE_EXIT = 2;

    public static final int VIDEO_VERIFY_FAILED_ERROR = -1;
    public static final int VIDEO_VERIFY_SUCCESS_SELF = 1;

    public void onLoad(AdItem item) {
    }

    public void onShow(AdItem item) {
    }

    public void onClick(AdItem item) {
    }

    public void onClose(AdItem item, int closeType) {
    }

    public void onError(AdItem item, AdError error) {
    }

    public void onVideoCompletion(AdItem item, int verifyResult) {
    }
}
