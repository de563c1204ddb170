// Stand-in for the TNK ad SDK's load and show error codes.
package com.tnkfactory.ad;

public enum AdError {
    NO_ERROR("no error"),
    FAIL_NO_AD("no ad"),
    FAIL_NO_IMAGE("no image"),
    FAIL_INCORRECT_PLACEMENT("incorrect placement"),
    FAIL_SCREEN_ORIENTATION("screen orientation"),
    FAIL_TEST_DEVICE_NOT_REGISTERED("test device not registered"),
    FAIL_NO_PLACEMENT_ID("no placement id"),
    FAIL_DUP_LOAD("already loading"),
    FAIL_DUP_SHOW("already showing"),
    FAIL_SHOW_BEFORE_LOAD("show before load"),
    FAIL_FINISHED_ACTIVITY("activity finished"),
    FAIL_AD_FRAME("ad frame"),
    FAIL_CANCELED("canceled"),
    FAIL_SYSTEM("system error");

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
