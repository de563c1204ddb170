/*
 * Maps each user info query scope to a string id whose spelling can differ from the constant name
 * beyond letter case, such as HAPPYDAY giving "happyDays" and DEVICE giving "devices".
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 사용자 정보 조회 Scope
 *
 */
public enum GetUserInfoScopeEnum {

    PROFILE("profile"),
    SUBSCRIPTION("subscription"),
    HAPPYDAY("happyDays"),
    DEVICE("devices"),
    DUTY_UNIT("dutyUnits"),
    CALENDAR_ACCOUNT("calendarAccounts"),
    GROUP("groups"),
    LIMIT("limit"),
    HAMSTER("hamster");

    private static final EnumEntries<GetUserInfoScopeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String id;

    GetUserInfoScopeEnum(String id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries<GetUserInfoScopeEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the id given at construction rather than name(), so DUTY_UNIT yields "dutyUnits",
     * not "DUTY_UNIT".
     */
    @NotNull
    public String getId() {
        return id;
    }

}
