package kr.dralaria.api.enums;

import kotlin.enums.a_2;
import kotlin.enums.c_2;

import org.jetbrains.annotations.NotNull;

public enum AdButtonEnum {
    CALENDAR_TOP,
    CALENDAR_BOTTOM,
    MEMBER_DUTY_TOP,
    SETTINGS,
    ;

    @NotNull
    public static a_2<AdButtonEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), so getEntries returns the constants in declaration order.
     */
    private static final a_2 $ENTRIES = c_2.enumEntries(kr.dralaria.api.enums.AdButtonEnum.values());
}
