package kr.dralaria.api.enums;

import kotlin.enums.a_2;
import kotlin.enums.c_2;

import org.jetbrains.annotations.NotNull;

public enum CommunityTypeEnum {
    LEGACY,
    TALK,
    ;

    @NotNull
    public static a_2<CommunityTypeEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), so getEntries returns LEGACY then TALK.
     */
    private static final a_2 $ENTRIES = c_2.enumEntries(kr.dralaria.api.enums.CommunityTypeEnum.values());
}
