/*
 * Lists the four results of a Kakao API call, SUCCESS, RETRY, FAIL and FAIL_INVALID_ID, plus a
 * cached list of them in that order.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum KakaoApiResultEnum {

    SUCCESS,
    RETRY,
    FAIL,
    FAIL_INVALID_ID;

    private static final EnumEntries<KakaoApiResultEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<KakaoApiResultEnum> getEntries() {
        return $ENTRIES;
    }

}
