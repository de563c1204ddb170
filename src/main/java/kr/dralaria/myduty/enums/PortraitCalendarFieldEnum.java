/*
 * Names the two field kinds of the portrait calendar view, HEADER and BODY, and exposes them
 * through a list built once at class load.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 세로보기 Field 정의
 *
 */
public enum PortraitCalendarFieldEnum {

    HEADER, BODY;

    private static final EnumEntries<PortraitCalendarFieldEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PortraitCalendarFieldEnum> getEntries() {
        return $ENTRIES;
    }

}
