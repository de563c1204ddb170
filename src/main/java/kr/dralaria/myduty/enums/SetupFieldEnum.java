/*
 * Names the two field kinds of the settings screen, HEADER and SECTION, and serves them as a list
 * created once at class load.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 설정 Field 정의
 *
 */
public enum SetupFieldEnum {

    HEADER, SECTION;

    private static final EnumEntries<SetupFieldEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SetupFieldEnum> getEntries() {
        return $ENTRIES;
    }

}
