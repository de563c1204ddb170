/*
 * Maps seven JavaScript interface calls to PascalCase string ids, such as GET_USER_INFO to
 * "GetUserInfo". getId returns that text, while name() returns the upper snake-case constant
 * instead.
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MyDutyJavaScriptInterfaceEnum {

    GET_CLIENT("GetClient"),
    GET_USER_INFO("GetUserInfo"),
    GET_SUBSCRIPTION("GetSubscription"),
    PURCHASE_SUBSCRIPTION("PurchaseSubscription"),
    RECOVER_SUBSCRIPTION("RecoverSubscription"),
    GET_USER_PREFERENCE("GetUserPreference"),
    REQUEST_PUSH_AGREEMENT("RequestPushAgreement");

    private static final EnumEntries<MyDutyJavaScriptInterfaceEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String id;

    MyDutyJavaScriptInterfaceEnum(String id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries<MyDutyJavaScriptInterfaceEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the PascalCase id; for REQUEST_PUSH_AGREEMENT this is "RequestPushAgreement".
     */
    @NotNull
    public String getId() {
        return id;
    }

}
