/*
 * Names the screens the app can start on and turns a stored name back into its constant. The match
 * is exact and case-sensitive, so null, "today" or an unknown name yields null.
 */
package kr.dralaria.myduty.enums;

/**
 * 앱 시작 화면
 */
public enum StartViewEnum {
    TODAY("TODAY"),
    CALENDAR("CALENDAR");

    private String name;

    StartViewEnum(String name) {
        this.name = name;
    }

    public static StartViewEnum getStartViewEnumByName(String name) {
        for (StartViewEnum startViewEnum : StartViewEnum.values()) {
            if (startViewEnum.getName().equals(name)) {
                return startViewEnum;
            }
        }

        return null;
    }

    public String getName() {
        return name;
    }
}
