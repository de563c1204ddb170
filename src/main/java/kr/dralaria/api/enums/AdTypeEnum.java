/*
 * Names ad sources and looks one up by exact, case-sensitive constant name, returning null when
 * nothing matches.
 */
package kr.dralaria.api.enums;

public enum AdTypeEnum {
    ADX,
    ADMOB,
    MYDUTY,
    NONE,
    ;

    public static AdTypeEnum getAdType(String adType) {
        for (AdTypeEnum type : values()) {
            if (type.name().equals(adType)) {
                return type;
            }
        }
        return null;
    }
}
