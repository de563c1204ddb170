/*
 * Names the three splash intro kinds: a birthday intro, a seasonal event intro, and the default.
 * getEntries lists the three constants in that order.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 스플래쉬 인트로 정의
 *
 */
public enum SplashIntroEnum {

    /**
     * 생일
     */
    BIRTHDAY,

    /**
     * 계절이벤트
     */
    SEASON_EVENT,

    /**
     * 디폴트
     */
    DEFAULT;

    private static final EnumEntries<SplashIntroEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SplashIntroEnum> getEntries() {
        return $ENTRIES;
    }

}
