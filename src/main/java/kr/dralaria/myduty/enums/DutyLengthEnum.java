/*
 * Defines four duty length steps running from MEDIUM down to EXTRA_EXTRA_SMALL, with the constants
 * also available as a cached list.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DutyLengthEnum {
    MEDIUM, SMALL, EXTRA_SMALL, EXTRA_EXTRA_SMALL;

    /**
     * Declaration order is kept, so index 0 is MEDIUM.
     */
    private static final EnumEntries<DutyLengthEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DutyLengthEnum> getEntries() {
        return $ENTRIES;
    }
}
