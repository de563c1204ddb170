package kr.dralaria.api.enums;

import kotlin.enums.a_2;
import kotlin.enums.c_2;

import org.jetbrains.annotations.NotNull;

public enum MyDutyBannerEnum {
    CALENDAR_MENU,
    GROUP_TOP,
    ;

    @NotNull
    public static a_2<MyDutyBannerEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), in declaration order: CALENDAR_MENU, GROUP_TOP.
     */
    private static final a_2 $ENTRIES = c_2.enumEntries(values());
}
