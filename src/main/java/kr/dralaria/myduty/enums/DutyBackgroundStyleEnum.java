/*
 * Defines four duty background styles, OVAL, RECTANGLE, TRANSPARENT and NONE, and exposes them as
 * one cached entries list.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DutyBackgroundStyleEnum {
    OVAL, RECTANGLE, TRANSPARENT, NONE;

    /**
     * Built once at class load, in declaration order.
     */
    private static final EnumEntries<DutyBackgroundStyleEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DutyBackgroundStyleEnum> getEntries() {
        return $ENTRIES;
    }
}
