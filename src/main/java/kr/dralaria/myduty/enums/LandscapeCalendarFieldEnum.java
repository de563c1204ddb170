/*
 * Names the three field kinds of the landscape calendar view, HEADER, SECTION and DUMMY, and
 * exposes them as one list built at class load.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 가로보기 Field 정의
 *
 */
public enum LandscapeCalendarFieldEnum {

    HEADER, SECTION, DUMMY;

    private static final EnumEntries<LandscapeCalendarFieldEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LandscapeCalendarFieldEnum> getEntries() {
        return $ENTRIES;
    }

}
