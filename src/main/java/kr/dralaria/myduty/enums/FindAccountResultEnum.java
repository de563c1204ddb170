/*
 * Lists the six outcomes of looking up an account: a Kakao invalid id, a Kakao or Facebook
 * failure, no such account, found, or unknown.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FindAccountResultEnum {

    KAKAO_INVALID_ID,
    KAKAO_FAIL,
    FACEBOOK_FAIL,
    DOES_NOT_EXIST_ACCOUNT,
    FOUND,
    UNKNOWN;

    private static final EnumEntries<FindAccountResultEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FindAccountResultEnum> getEntries() {
        return $ENTRIES;
    }

}
