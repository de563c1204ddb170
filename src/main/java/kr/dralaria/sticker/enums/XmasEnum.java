/*
 * Provides 30 xmas stickers as enum constants, each holding a string id and the int of an Android
 * drawable from R. getEntries() returns the full set in declaration order, and getId() and
 * getResourceId() read a single sticker's final fields.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum XmasEnum {
    /**
     * Id and drawable share a name whose suffix is the ordinal plus one: STICKER_10 has ordinal 9
     * and id sticker_xmas_10.
     */
    STICKER_01("sticker_xmas_01", R.drawable.sticker_xmas_01),
    STICKER_02("sticker_xmas_02", R.drawable.sticker_xmas_02),
    STICKER_03("sticker_xmas_03", R.drawable.sticker_xmas_03),
    STICKER_04("sticker_xmas_04", R.drawable.sticker_xmas_04),
    STICKER_05("sticker_xmas_05", R.drawable.sticker_xmas_05),
    STICKER_06("sticker_xmas_06", R.drawable.sticker_xmas_06),
    STICKER_07("sticker_xmas_07", R.drawable.sticker_xmas_07),
    STICKER_08("sticker_xmas_08", R.drawable.sticker_xmas_08),
    STICKER_09("sticker_xmas_09", R.drawable.sticker_xmas_09),
    STICKER_10("sticker_xmas_10", R.drawable.sticker_xmas_10),
    STICKER_11("sticker_xmas_11", R.drawable.sticker_xmas_11),
    STICKER_12("sticker_xmas_12", R.drawable.sticker_xmas_12),
    STICKER_13("sticker_xmas_13", R.drawable.sticker_xmas_13),
    STICKER_14("sticker_xmas_14", R.drawable.sticker_xmas_14),
    STICKER_15("sticker_xmas_15", R.drawable.sticker_xmas_15),
    STICKER_16("sticker_xmas_16", R.drawable.sticker_xmas_16),
    STICKER_17("sticker_xmas_17", R.drawable.sticker_xmas_17),
    STICKER_18("sticker_xmas_18", R.drawable.sticker_xmas_18),
    STICKER_19("sticker_xmas_19", R.drawable.sticker_xmas_19),
    STICKER_20("sticker_xmas_20", R.drawable.sticker_xmas_20),
    STICKER_21("sticker_xmas_21", R.drawable.sticker_xmas_21),
    STICKER_22("sticker_xmas_22", R.drawable.sticker_xmas_22),
    STICKER_23("sticker_xmas_23", R.drawable.sticker_xmas_23),
    STICKER_24("sticker_xmas_24", R.drawable.sticker_xmas_24),
    STICKER_25("sticker_xmas_25", R.drawable.sticker_xmas_25),
    STICKER_26("sticker_xmas_26", R.drawable.sticker_xmas_26),
    STICKER_27("sticker_xmas_27", R.drawable.sticker_xmas_27),
    STICKER_28("sticker_xmas_28", R.drawable.sticker_xmas_28),
    STICKER_29("sticker_xmas_29", R.drawable.sticker_xmas_29),
    STICKER_30("sticker_xmas_30", R.drawable.sticker_xmas_30);

    /**
     * Built once from values() after the 30 constants are created; each getEntries() call returns
     * this same read-only list.
     */
    private static final EnumEntries<XmasEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    /**
     * Only the 30 constants above invoke this, during class initialisation.
     */
    XmasEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    public final int getResourceId() {
        return resourceId;
    }

    /**
     * The list has size 30, and index i holds the constant with ordinal i.
     */
    @NotNull
    public static EnumEntries<XmasEnum> getEntries() {
        return $ENTRIES;
    };
}
