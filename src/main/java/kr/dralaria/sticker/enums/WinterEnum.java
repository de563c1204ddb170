/*
 * Models 29 winter stickers as enum constants, each binding a string id to an Android drawable id
 * from the generated R class. Callers iterate getEntries() in declaration order and read each
 * sticker's id and image resource through the two getters.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum WinterEnum {
    /**
     * Suffixes run from 01 to 29 with no gaps, each one more than the ordinal, and the id text
     * matches the drawable's name.
     */
    STICKER_01("sticker_winter_01", R.drawable.sticker_winter_01),
    STICKER_02("sticker_winter_02", R.drawable.sticker_winter_02),
    STICKER_03("sticker_winter_03", R.drawable.sticker_winter_03),
    STICKER_04("sticker_winter_04", R.drawable.sticker_winter_04),
    STICKER_05("sticker_winter_05", R.drawable.sticker_winter_05),
    STICKER_06("sticker_winter_06", R.drawable.sticker_winter_06),
    STICKER_07("sticker_winter_07", R.drawable.sticker_winter_07),
    STICKER_08("sticker_winter_08", R.drawable.sticker_winter_08),
    STICKER_09("sticker_winter_09", R.drawable.sticker_winter_09),
    STICKER_10("sticker_winter_10", R.drawable.sticker_winter_10),
    STICKER_11("sticker_winter_11", R.drawable.sticker_winter_11),
    STICKER_12("sticker_winter_12", R.drawable.sticker_winter_12),
    STICKER_13("sticker_winter_13", R.drawable.sticker_winter_13),
    STICKER_14("sticker_winter_14", R.drawable.sticker_winter_14),
    STICKER_15("sticker_winter_15", R.drawable.sticker_winter_15),
    STICKER_16("sticker_winter_16", R.drawable.sticker_winter_16),
    STICKER_17("sticker_winter_17", R.drawable.sticker_winter_17),
    STICKER_18("sticker_winter_18", R.drawable.sticker_winter_18),
    STICKER_19("sticker_winter_19", R.drawable.sticker_winter_19),
    STICKER_20("sticker_winter_20", R.drawable.sticker_winter_20),
    STICKER_21("sticker_winter_21", R.drawable.sticker_winter_21),
    STICKER_22("sticker_winter_22", R.drawable.sticker_winter_22),
    STICKER_23("sticker_winter_23", R.drawable.sticker_winter_23),
    STICKER_24("sticker_winter_24", R.drawable.sticker_winter_24),
    STICKER_25("sticker_winter_25", R.drawable.sticker_winter_25),
    STICKER_26("sticker_winter_26", R.drawable.sticker_winter_26),
    STICKER_27("sticker_winter_27", R.drawable.sticker_winter_27),
    STICKER_28("sticker_winter_28", R.drawable.sticker_winter_28),
    STICKER_29("sticker_winter_29", R.drawable.sticker_winter_29);

    /**
     * Initialised once after the constants, so values() already holds all 29; getEntries() returns
     * this list itself, not a copy.
     */
    private static final EnumEntries<WinterEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    /**
     * The int comes from the build-generated R class; this file never computes it.
     */
    private final int resourceId;

    /**
     * Runs 29 times during class initialisation and cannot be called from outside the enum.
     */
    WinterEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    /**
     * Returns the id, for example sticker_winter_03 for STICKER_03.
     */
    @NotNull
    public final String getId() {
        return id;
    }

    public final int getResourceId() {
        return resourceId;
    }

    @NotNull
    public static EnumEntries<WinterEnum> getEntries() {
        return $ENTRIES;
    };
}
