/*
 * Lists the calendar-menu and group-top banner slots, exposed as a Kotlin EnumEntries list built
 * once from values().
 */
package kr.dralaria.api.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MyDutyBannerEnum {
    CALENDAR_MENU,
    GROUP_TOP,
    ;

    @NotNull
    public static EnumEntries<MyDutyBannerEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
