package kr.dralaria.api.enums;

import kotlin.enums.a_2;
import kotlin.enums.c_2;

import org.jetbrains.annotations.NotNull;

public enum AppSearchBannerEnum {
    SEARCH_EVENT,
    ;

    @NotNull
    public static a_2<AppSearchBannerEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Holds the single constant, so the entries list always has exactly one element.
     */
    private static final a_2 $ENTRIES = c_2.enumEntries(kr.dralaria.api.enums.AppSearchBannerEnum.values());
}
