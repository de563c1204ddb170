/*
 * Names six radio button positions, each carrying a zero-based index, from FIRST at 0 to SIXTH at
 * 5.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 라디오버튼 그룹 인덱스 정의
 *
 */
public enum RadioButtonEnum {

    FIRST(0), SECOND(1), THIRD(2), FOURTH(3), FIFTH(4), SIXTH(5)

    ;

    private static final EnumEntries<RadioButtonEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    RadioButtonEnum(int index) {
        this.index = index;
    }

    private final int index;

    @NotNull
    public static EnumEntries<RadioButtonEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the stored index, which here equals ordinal(). Reordering the constants would change
     * ordinal() but not this value.
     */
    public int getIndex() {
        return index;
    }
}
