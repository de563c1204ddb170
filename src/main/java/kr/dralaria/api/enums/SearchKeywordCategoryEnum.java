package kr.dralaria.api.enums;

import kotlin.enums.a_2;
import kotlin.enums.c_2;

import org.jetbrains.annotations.NotNull;

public enum SearchKeywordCategoryEnum {
    DUTY("근무"),
    CALENDAR("캘린더"),
    MENU("메뉴"),
    ;

    /**
     * koreanName is a display label in Korean, separate from the constant name.
     */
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
    public static a_2<SearchKeywordCategoryEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), in declaration order: DUTY, CALENDAR, MENU.
     */
    private static final a_2 $ENTRIES = c_2.enumEntries(values());
}
