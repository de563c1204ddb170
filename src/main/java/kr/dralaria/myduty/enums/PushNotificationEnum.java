/*
 * Holds the push notification types with their string ids; only EVENT exists, with id "Event".
 */
package kr.dralaria.myduty.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PushNotificationEnum {

    EVENT("Event");

    private static final EnumEntries<PushNotificationEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String id;

    PushNotificationEnum(String id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries<PushNotificationEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the id set at construction, which differs in case from name(), so "Event" and
     * "EVENT" are different strings.
     */
    @NotNull
    public String getId() {
        return id;
    }

}
