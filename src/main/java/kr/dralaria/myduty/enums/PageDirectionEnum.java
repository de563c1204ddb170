/*
 * Tells whether a page move goes back (PREV) or forward (NEXT), with NONE between them in
 * declaration order and in getEntries.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 전 페이지 이동 VS. 다음페이지 이동
 *
 */
public enum PageDirectionEnum {

    PREV,NONE,NEXT;

    private static final EnumEntries<PageDirectionEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PageDirectionEnum> getEntries() {
        return $ENTRIES;
    }

}
