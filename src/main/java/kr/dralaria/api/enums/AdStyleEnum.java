package kr.dralaria.api.enums;

public enum AdStyleEnum {
    BANNER,
    LARGE_BANNER,
    SQUARE,
    BUTTON,
    MYDUTY_BANNER,
    APP_SEARCH,
    ;

    /**
     * Case-insensitive match on name(), as AdManager compares titles; an unknown or null title is a
     * plain BANNER.
     */
    public static AdStyleEnum getAdStyle(String title) {
        for (AdStyleEnum style : values()) {
            if (style.name().equalsIgnoreCase(title)) {
                return style;
            }
        }
        return BANNER;
    }
}
