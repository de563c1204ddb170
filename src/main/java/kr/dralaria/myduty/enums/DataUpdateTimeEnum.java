package kr.dralaria.myduty.enums;

/**
 * Keys for data kinds whose last refresh time is tracked; NONE stands for no kind.
 */
public enum DataUpdateTimeEnum {

    /**
     * Block 광고 데이터 최신화 시간
     */
    AD_BLOCK,

    /**
     * None.
     */
    NONE


}
