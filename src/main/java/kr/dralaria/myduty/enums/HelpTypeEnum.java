/*
 * Defines the two help screen kinds, CALENDAR and MEMBER_DUTY, and offers them as a list of
 * entries built once at class load.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 도움말 타입 정의
 *
 */
public enum HelpTypeEnum {

    CALENDAR, MEMBER_DUTY;

    private static final EnumEntries<HelpTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HelpTypeEnum> getEntries() {
        return $ENTRIES;
    }

}
