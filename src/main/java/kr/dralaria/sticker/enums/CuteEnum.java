/*
 * Lists 39 cute stickers as enum constants, each pairing a string id with the Android drawable
 * resource from R.drawable that has the same name. Callers read the whole catalogue through
 * getEntries, which yields the constants in declaration order, and read one sticker's two values
 * through getId and getResourceId. All state is fixed when the class initializes, and no method
 * changes it afterwards.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum CuteEnum {
    /**
     * Constants are numbered from 01 in declaration order, so STICKER_01 has ordinal 0 and sits at
     * getEntries().get(0); inserting a constant in the middle shifts every later position.
     */
    STICKER_01("sticker_cute_01", R.drawable.sticker_cute_01),
    STICKER_02("sticker_cute_02", R.drawable.sticker_cute_02),
    STICKER_03("sticker_cute_03", R.drawable.sticker_cute_03),
    STICKER_04("sticker_cute_04", R.drawable.sticker_cute_04),
    STICKER_05("sticker_cute_05", R.drawable.sticker_cute_05),
    STICKER_06("sticker_cute_06", R.drawable.sticker_cute_06),
    STICKER_07("sticker_cute_07", R.drawable.sticker_cute_07),
    STICKER_08("sticker_cute_08", R.drawable.sticker_cute_08),
    STICKER_09("sticker_cute_09", R.drawable.sticker_cute_09),
    STICKER_10("sticker_cute_10", R.drawable.sticker_cute_10),
    STICKER_11("sticker_cute_11", R.drawable.sticker_cute_11),
    STICKER_12("sticker_cute_12", R.drawable.sticker_cute_12),
    STICKER_13("sticker_cute_13", R.drawable.sticker_cute_13),
    STICKER_14("sticker_cute_14", R.drawable.sticker_cute_14),
    STICKER_15("sticker_cute_15", R.drawable.sticker_cute_15),
    STICKER_16("sticker_cute_16", R.drawable.sticker_cute_16),
    STICKER_17("sticker_cute_17", R.drawable.sticker_cute_17),
    STICKER_18("sticker_cute_18", R.drawable.sticker_cute_18),
    STICKER_19("sticker_cute_19", R.drawable.sticker_cute_19),
    STICKER_20("sticker_cute_20", R.drawable.sticker_cute_20),
    STICKER_21("sticker_cute_21", R.drawable.sticker_cute_21),
    STICKER_22("sticker_cute_22", R.drawable.sticker_cute_22),
    STICKER_23("sticker_cute_23", R.drawable.sticker_cute_23),
    STICKER_24("sticker_cute_24", R.drawable.sticker_cute_24),
    STICKER_25("sticker_cute_25", R.drawable.sticker_cute_25),
    STICKER_26("sticker_cute_26", R.drawable.sticker_cute_26),
    STICKER_27("sticker_cute_27", R.drawable.sticker_cute_27),
    STICKER_28("sticker_cute_28", R.drawable.sticker_cute_28),
    STICKER_29("sticker_cute_29", R.drawable.sticker_cute_29),
    STICKER_30("sticker_cute_30", R.drawable.sticker_cute_30),
    STICKER_31("sticker_cute_31", R.drawable.sticker_cute_31),
    STICKER_32("sticker_cute_32", R.drawable.sticker_cute_32),
    STICKER_33("sticker_cute_33", R.drawable.sticker_cute_33),
    STICKER_34("sticker_cute_34", R.drawable.sticker_cute_34),
    STICKER_35("sticker_cute_35", R.drawable.sticker_cute_35),
    STICKER_36("sticker_cute_36", R.drawable.sticker_cute_36),
    STICKER_37("sticker_cute_37", R.drawable.sticker_cute_37),
    STICKER_38("sticker_cute_38", R.drawable.sticker_cute_38),
    STICKER_39("sticker_cute_39", R.drawable.sticker_cute_39)
    ;

    /**
     * Declared after the constants, as Java requires, so values() here already holds all 39 of
     * them; the list is built once and shared by all callers of getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final @NotNull String id;
    /**
     * Android drawable identifier assigned by the build; unlike id it is not written out in
     * source, so the string is the readable key.
     */
    private final int resourceId;

    CuteEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    public static @NotNull EnumEntries<CuteEnum> getEntries() { return $ENTRIES; }
    public final @NotNull String getId() { return id; }
    public final int getResourceId() { return resourceId; }
}
