/*
 * Gives the three row view types of an event search list, DATE, EVENT and BOTTOM_LINE, with fixed
 * integer codes 0, 1 and 2.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchEventViewTypeEnum {

    DATE(0), EVENT(1), BOTTOM_LINE(2)

    ;

    private static final EnumEntries<SearchEventViewTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    SearchEventViewTypeEnum(int index) {
        this.index = index;
    }

    private final int index;

    @NotNull
    public static EnumEntries<SearchEventViewTypeEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the code passed to the constructor. EVENT gives 1, the same value DUTY gives in the
     * duty search list.
     */
    public int getIndex() {
        return index;
    }
}
