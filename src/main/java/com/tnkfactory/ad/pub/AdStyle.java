/*
 * Holds global display settings as strings in one shared instance, reached through instance(). set
 * stores a value under StringCodec.decrypt of the given key, but getString looks up the key
 * exactly as given. A getter such as getFrameTitle therefore finds a value only when the key
 * passed to set decrypts to its KEY_ constant, and an unset key returns null.
 */
package com.tnkfactory.ad.pub;

import java.util.HashMap;
import java.util.Map;

public class AdStyle {

    /** 프레임의 타이틀 */
    protected static String ENC_FRAME_TITLE = "c875119afe54976fe0";
    private static String KEY_FRAME_TITLE = "nmplwefds";

    /** 액션버튼 레이블 */
    protected static String ENC_ACTION_BUTTON_LABEL = "c76c0399f1579473fa";
    private static String KEY_ACTION_BUTTON_LABEL = "atboxfexi";

    /** 닫기버튼 레이블 */
    protected static String ENC_CLOSE_BUTTON_LABEL = "c27e0490ed49c27cff";
    private static String KEY_CLOSE_BUTTON_LABEL = "dfefdx3wl";

    /** 종료버튼 레이블 */
    protected static String ENC_EXIT_BUTTON_LABEL = "cf6004c5ef5d956de0";
    private static String KEY_EXIT_BUTTON_LABEL = "ixe3fldfs";

    /** 윈도우 모드 */
    protected static String ENC_USE_WINDOW_MODE = "de7c0393ef50906ff5";

    /** 테스트 모드 */
    static String KEY_USE_TEST_MODE = "xdbefaadf";

    protected Map<String, String> map = new HashMap();

    protected static AdStyle adStyle = new AdStyle();

    public static AdStyle instance() {
        return adStyle;
    }

    /**
     * 액션버튼 레이블을 반환합니다.
     */
    public String getActionButtonLabel() {
        return getString(KEY_ACTION_BUTTON_LABEL);
    }

    /**
     * Only the exact value "Y" counts as true; a missing key or any other string is false.
     */
    public boolean getBoolean(String key) {
        String value = map.get(key);
        if ("Y".equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * 닫기 버튼의 레이블을 반환합니다.
     */
    public String getCloseButtonLabel() {
        return getString(KEY_CLOSE_BUTTON_LABEL);
    }

    /**
     * 종료 버튼의 레이블을 반환합니다.
     */
    public String getExitButtonLabel() {
        return getString(KEY_EXIT_BUTTON_LABEL);
    }

    /**
     * 프레임의 타이틀을 반환합니다.
     */
    public String getFrameTitle() {
        return getString(KEY_FRAME_TITLE);
    }

    public String getString(String key) {
        return map.get(key);
    }

    public String getTestCode() {
        return getString(KEY_USE_TEST_MODE);
    }

    public void set(String key, String value) {
        map.put(com.tnkfactory.ad.pub.widget.StringCodec.decrypt(key), value);
    }

    /**
     * Stores "Y" or "N" through the decrypting set, matching what getBoolean reads.
     */
    public void set(String key, boolean enabled) {
        String value = enabled ? "Y" : "N";
        set(key, value);
    }

}
