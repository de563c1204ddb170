/*
 * Lists the entries of an info screen, each with a fixed position that getIndex returns.
 */
package kr.dralaria.myduty.enums;

public enum SetupMyDutyInfoListEnum {
    CHECK_LATEST_VERSION(0), // 최신버전 확인
    MYDUTY_HOMEPAGE(0), // 마이듀티 홈페이지 바로가기
    SEND_BUG(0), // 버그신고 및 개선사항
    ACCESS_TERMS(0), // 이용약관
    USER_PRIVACY(0); // 개인정보취급방침

    public static final int INDEX_CHECK_LATEST_VERSION = 0;
    public static final int INDEX_MYDUTY_HOMEPAGE = 1;
    public static final int INDEX_SEND_BUG = 2;
    public static final int INDEX_ACCESS_TERMS = 3;
    public static final int INDEX_USER_PRIVACY = 4;

    private int index;


    static {
        // Each constant is constructed with 0, and this block runs once all constants exist,
        // replacing the 0 with its INDEX_ value. So getIndex gives 0 through 4, the same as
        // declaration order.
        CHECK_LATEST_VERSION.index = INDEX_CHECK_LATEST_VERSION;
        MYDUTY_HOMEPAGE.index = INDEX_MYDUTY_HOMEPAGE;
        SEND_BUG.index = INDEX_SEND_BUG;
        ACCESS_TERMS.index = INDEX_ACCESS_TERMS;
        USER_PRIVACY.index = INDEX_USER_PRIVACY;
    }

    private SetupMyDutyInfoListEnum(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
