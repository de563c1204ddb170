/*
 * Lists ad button placements and exposes them as a Kotlin EnumEntries list, built once from
 * values() when the class initializes.
 */
package kr.dralaria.api.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdButtonEnum {
    CALENDAR_TOP,
    CALENDAR_BOTTOM,
    MEMBER_DUTY_TOP,
    SETTINGS,
    ;

    @NotNull
    public static EnumEntries<AdButtonEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(kr.dralaria.api.enums.AdButtonEnum.values());
}
