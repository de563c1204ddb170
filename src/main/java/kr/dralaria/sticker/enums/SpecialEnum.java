/*
 * Holds the 35 special stickers as enum constants, each tying a string id to an Android drawable
 * id from the generated R class. getEntries() hands out the whole set in declaration order, and
 * the two getters read one sticker's key and image; all fields are final.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum SpecialEnum {
    /**
     * The id string repeats the paired drawable's name, and its suffix is the ordinal plus one, so
     * STICKER_35 has ordinal 34; a renamed drawable needs its id changed too to keep them
     * matching.
     */
    STICKER_01("sticker_special_01", R.drawable.sticker_special_01),
    STICKER_02("sticker_special_02", R.drawable.sticker_special_02),
    STICKER_03("sticker_special_03", R.drawable.sticker_special_03),
    STICKER_04("sticker_special_04", R.drawable.sticker_special_04),
    STICKER_05("sticker_special_05", R.drawable.sticker_special_05),
    STICKER_06("sticker_special_06", R.drawable.sticker_special_06),
    STICKER_07("sticker_special_07", R.drawable.sticker_special_07),
    STICKER_08("sticker_special_08", R.drawable.sticker_special_08),
    STICKER_09("sticker_special_09", R.drawable.sticker_special_09),
    STICKER_10("sticker_special_10", R.drawable.sticker_special_10),
    STICKER_11("sticker_special_11", R.drawable.sticker_special_11),
    STICKER_12("sticker_special_12", R.drawable.sticker_special_12),
    STICKER_13("sticker_special_13", R.drawable.sticker_special_13),
    STICKER_14("sticker_special_14", R.drawable.sticker_special_14),
    STICKER_15("sticker_special_15", R.drawable.sticker_special_15),
    STICKER_16("sticker_special_16", R.drawable.sticker_special_16),
    STICKER_17("sticker_special_17", R.drawable.sticker_special_17),
    STICKER_18("sticker_special_18", R.drawable.sticker_special_18),
    STICKER_19("sticker_special_19", R.drawable.sticker_special_19),
    STICKER_20("sticker_special_20", R.drawable.sticker_special_20),
    STICKER_21("sticker_special_21", R.drawable.sticker_special_21),
    STICKER_22("sticker_special_22", R.drawable.sticker_special_22),
    STICKER_23("sticker_special_23", R.drawable.sticker_special_23),
    STICKER_24("sticker_special_24", R.drawable.sticker_special_24),
    STICKER_25("sticker_special_25", R.drawable.sticker_special_25),
    STICKER_26("sticker_special_26", R.drawable.sticker_special_26),
    STICKER_27("sticker_special_27", R.drawable.sticker_special_27),
    STICKER_28("sticker_special_28", R.drawable.sticker_special_28),
    STICKER_29("sticker_special_29", R.drawable.sticker_special_29),
    STICKER_30("sticker_special_30", R.drawable.sticker_special_30),
    STICKER_31("sticker_special_31", R.drawable.sticker_special_31),
    STICKER_32("sticker_special_32", R.drawable.sticker_special_32),
    STICKER_33("sticker_special_33", R.drawable.sticker_special_33),
    STICKER_34("sticker_special_34", R.drawable.sticker_special_34),
    STICKER_35("sticker_special_35", R.drawable.sticker_special_35);

    /**
     * Filled once from values() after all 35 constants exist; the static getter returns this one
     * read-only list, so callers never get a fresh copy.
     */
    private static final EnumEntries<SpecialEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    /**
     * Called only for the constants above during class initialisation; nothing can build more
     * instances.
     */
    SpecialEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    /**
     * Returns the build-time value of the paired field, for example R.drawable.sticker_special_12
     * for STICKER_12.
     */
    public final int getResourceId() {
        return resourceId;
    }

    @NotNull
    public static EnumEntries<SpecialEnum> getEntries() {
        return $ENTRIES;
    };
}
