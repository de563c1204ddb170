/*
 * Groups search keywords into duty, calendar and menu categories, each holding a Korean display
 * label from getKoreanName. The constants are also available as a Kotlin EnumEntries list built
 * once from values().
 */
package kr.dralaria.api.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchKeywordCategoryEnum {
    DUTY("근무"),
    CALENDAR("캘린더"),
    MENU("메뉴"),
    ;

    SearchKeywordCategoryEnum(@NotNull String koreanName) {
        this.koreanName = koreanName;
    }

    @NotNull
    private final String koreanName;

    @NotNull
    public final String getKoreanName() {
        return koreanName;
    }

    @NotNull
    public static EnumEntries<SearchKeywordCategoryEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
