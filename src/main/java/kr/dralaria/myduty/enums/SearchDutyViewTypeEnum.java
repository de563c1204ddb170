/*
 * Gives the three row view types of a duty search list, DATE, DUTY and BOTTOM_LINE, with fixed
 * integer codes 0, 1 and 2.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchDutyViewTypeEnum {

    DATE(0), DUTY(1), BOTTOM_LINE(2)

    ;

    private static final EnumEntries<SearchDutyViewTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    SearchDutyViewTypeEnum(int index) {
        this.index = index;
    }

    private final int index;

    @NotNull
    public static EnumEntries<SearchDutyViewTypeEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the fixed code, so BOTTOM_LINE yields 2 regardless of constant order.
     */
    public int getIndex() {
        return index;
    }
}
