/*
 * Classifies purchasable products as consumable, non-consumable or subscription, each with a
 * lowercase label from getOriginalName. The constants are also exposed as a Kotlin EnumEntries
 * list.
 */
package kr.dralaria.api.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductTypeEnum {
    CONSUMABLE("consumable"),
    NON_CONSUMABLE("non-consumable"),
    SUBSCRIPTION("subscription"),
    ;

    ProductTypeEnum(@NotNull String originalName) {
        this.originalName = originalName;
    }

    /**
     * The label differs from name(): NON_CONSUMABLE carries "non-consumable".
     */
    @NotNull
    private final String originalName;

    @NotNull
    public final String getOriginalName() {
        return originalName;
    }

    @NotNull
    public static EnumEntries<ProductTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
