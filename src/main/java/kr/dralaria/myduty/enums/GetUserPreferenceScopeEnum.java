/*
 * Maps the two user preference query scopes, CAL_BRIRINEX_TAG and PUSH, to string ids. Each id
 * equals its constant name, so getId and name() give the same text for both.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 사용자 설정 조회 Scope
 *
 */
public enum GetUserPreferenceScopeEnum {

    CAL_BRIRINEX_TAG("CAL_BRIRINEX_TAG"), PUSH("PUSH");

    private static final EnumEntries<GetUserPreferenceScopeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String id;

    GetUserPreferenceScopeEnum(String id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries<GetUserPreferenceScopeEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getId() {
        return id;
    }

}
