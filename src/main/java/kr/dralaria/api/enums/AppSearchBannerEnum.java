/*
 * Holds the single search-event banner kind and exposes it as a Kotlin EnumEntries list built once
 * from values().
 */
package kr.dralaria.api.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AppSearchBannerEnum {
    SEARCH_EVENT,
    ;

    @NotNull
    public static EnumEntries<AppSearchBannerEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(kr.dralaria.api.enums.AppSearchBannerEnum.values());
}
