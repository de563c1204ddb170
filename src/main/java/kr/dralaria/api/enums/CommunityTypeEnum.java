/*
 * Distinguishes legacy and talk community types, exposing both through a Kotlin EnumEntries list
 * created once at class initialization.
 */
package kr.dralaria.api.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CommunityTypeEnum {
    LEGACY,
    TALK,
    ;

    @NotNull
    public static EnumEntries<CommunityTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(kr.dralaria.api.enums.CommunityTypeEnum.values());
}
