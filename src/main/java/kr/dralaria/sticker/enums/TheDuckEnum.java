/*
 * Defines 25 theduck stickers as enum constants, each pairing a string id with an Android drawable
 * id from R. getEntries() yields them in declaration order, and the getters read one sticker's
 * fields, which never change.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum TheDuckEnum {
    /**
     * Each id equals its drawable's name, with a suffix of ordinal plus one, so STICKER_25 sits at
     * ordinal 24, the last index of getEntries().
     */
    STICKER_01("sticker_theduck_01", R.drawable.sticker_theduck_01),
    STICKER_02("sticker_theduck_02", R.drawable.sticker_theduck_02),
    STICKER_03("sticker_theduck_03", R.drawable.sticker_theduck_03),
    STICKER_04("sticker_theduck_04", R.drawable.sticker_theduck_04),
    STICKER_05("sticker_theduck_05", R.drawable.sticker_theduck_05),
    STICKER_06("sticker_theduck_06", R.drawable.sticker_theduck_06),
    STICKER_07("sticker_theduck_07", R.drawable.sticker_theduck_07),
    STICKER_08("sticker_theduck_08", R.drawable.sticker_theduck_08),
    STICKER_09("sticker_theduck_09", R.drawable.sticker_theduck_09),
    STICKER_10("sticker_theduck_10", R.drawable.sticker_theduck_10),
    STICKER_11("sticker_theduck_11", R.drawable.sticker_theduck_11),
    STICKER_12("sticker_theduck_12", R.drawable.sticker_theduck_12),
    STICKER_13("sticker_theduck_13", R.drawable.sticker_theduck_13),
    STICKER_14("sticker_theduck_14", R.drawable.sticker_theduck_14),
    STICKER_15("sticker_theduck_15", R.drawable.sticker_theduck_15),
    STICKER_16("sticker_theduck_16", R.drawable.sticker_theduck_16),
    STICKER_17("sticker_theduck_17", R.drawable.sticker_theduck_17),
    STICKER_18("sticker_theduck_18", R.drawable.sticker_theduck_18),
    STICKER_19("sticker_theduck_19", R.drawable.sticker_theduck_19),
    STICKER_20("sticker_theduck_20", R.drawable.sticker_theduck_20),
    STICKER_21("sticker_theduck_21", R.drawable.sticker_theduck_21),
    STICKER_22("sticker_theduck_22", R.drawable.sticker_theduck_22),
    STICKER_23("sticker_theduck_23", R.drawable.sticker_theduck_23),
    STICKER_24("sticker_theduck_24", R.drawable.sticker_theduck_24),
    STICKER_25("sticker_theduck_25", R.drawable.sticker_theduck_25);

    /**
     * One read-only list built from values() after all 25 constants exist, shared by every
     * getEntries() call.
     */
    private static final EnumEntries<TheDuckEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    TheDuckEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    /**
     * Returns the build-time number of the paired R.drawable field.
     */
    public final int getResourceId() {
        return resourceId;
    }

    @NotNull
    public static EnumEntries<TheDuckEnum> getEntries() {
        return $ENTRIES;
    };
}
