/*
 * Defines the three duty setting kinds, NORMAL, OFF and VACATION, and serves them through a single
 * entries list created at class load.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 당직 설정 타입 정의
 *
 */
public enum DutyTypeEnum {
    NORMAL,
    OFF,
    VACATION;

    private static final EnumEntries<DutyTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DutyTypeEnum> getEntries() {
        return $ENTRIES;
    }
}
