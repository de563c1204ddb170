package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 듀티 텍스트 색상 모드 Enum
 */
public enum DutyTextColorModeEnum {

    /**
     * 배경색과 자동 매칭된 색상
     */
    BACKGROUND_COLOR,

    /**
     * 사용자가 선택한 색상
     */
    TEXT_COLOR;

    /**
     * Built once from values() to give Kotlin's entries list to callers.
     */
    private static final EnumEntries<DutyTextColorModeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DutyTextColorModeEnum> getEntries() {
        return $ENTRIES;
    }
}
