/*
 * Classifies a billing action as subscription, purchase, VERIFY_PURCHASE, RECOVERY_PURCHASE,
 * coupon payment or NONE. The six constants are also available in declaration order through
 * getEntries.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 구매에 대한 구분
 *
 */
public enum InAppBillingTypeEnum {

    /**
     * 구독
     */
    SUBSCRIPTION,
    /**
     * 구매
     */
    PURCHASE,

    VERIFY_PURCHASE,

    RECOVERY_PURCHASE,

    /**
     * 쿠폰 결제
     */
    COUPON_PURCHASE,

    NONE;

    private static final EnumEntries<InAppBillingTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<InAppBillingTypeEnum> getEntries() {
        return $ENTRIES;
    }

}
