/*
 * Enumerates 43 sports stickers, each constant carrying a string id and the int of an Android
 * drawable from the generated R class. Callers read getEntries() for all of them in declaration
 * order, then getId() and getResourceId() per item; the class keeps no state beyond these final
 * fields.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum SportsEnum {
    /**
     * The numeric suffix of name, id and drawable is one more than the ordinal: STICKER_01 is
     * ordinal 0 and STICKER_43 is ordinal 42, the last index of getEntries().
     */
    STICKER_01("sticker_sports_01", R.drawable.sticker_sports_01),
    STICKER_02("sticker_sports_02", R.drawable.sticker_sports_02),
    STICKER_03("sticker_sports_03", R.drawable.sticker_sports_03),
    STICKER_04("sticker_sports_04", R.drawable.sticker_sports_04),
    STICKER_05("sticker_sports_05", R.drawable.sticker_sports_05),
    STICKER_06("sticker_sports_06", R.drawable.sticker_sports_06),
    STICKER_07("sticker_sports_07", R.drawable.sticker_sports_07),
    STICKER_08("sticker_sports_08", R.drawable.sticker_sports_08),
    STICKER_09("sticker_sports_09", R.drawable.sticker_sports_09),
    STICKER_10("sticker_sports_10", R.drawable.sticker_sports_10),
    STICKER_11("sticker_sports_11", R.drawable.sticker_sports_11),
    STICKER_12("sticker_sports_12", R.drawable.sticker_sports_12),
    STICKER_13("sticker_sports_13", R.drawable.sticker_sports_13),
    STICKER_14("sticker_sports_14", R.drawable.sticker_sports_14),
    STICKER_15("sticker_sports_15", R.drawable.sticker_sports_15),
    STICKER_16("sticker_sports_16", R.drawable.sticker_sports_16),
    STICKER_17("sticker_sports_17", R.drawable.sticker_sports_17),
    STICKER_18("sticker_sports_18", R.drawable.sticker_sports_18),
    STICKER_19("sticker_sports_19", R.drawable.sticker_sports_19),
    STICKER_20("sticker_sports_20", R.drawable.sticker_sports_20),
    STICKER_21("sticker_sports_21", R.drawable.sticker_sports_21),
    STICKER_22("sticker_sports_22", R.drawable.sticker_sports_22),
    STICKER_23("sticker_sports_23", R.drawable.sticker_sports_23),
    STICKER_24("sticker_sports_24", R.drawable.sticker_sports_24),
    STICKER_25("sticker_sports_25", R.drawable.sticker_sports_25),
    STICKER_26("sticker_sports_26", R.drawable.sticker_sports_26),
    STICKER_27("sticker_sports_27", R.drawable.sticker_sports_27),
    STICKER_28("sticker_sports_28", R.drawable.sticker_sports_28),
    STICKER_29("sticker_sports_29", R.drawable.sticker_sports_29),
    STICKER_30("sticker_sports_30", R.drawable.sticker_sports_30),
    STICKER_31("sticker_sports_31", R.drawable.sticker_sports_31),
    STICKER_32("sticker_sports_32", R.drawable.sticker_sports_32),
    STICKER_33("sticker_sports_33", R.drawable.sticker_sports_33),
    STICKER_34("sticker_sports_34", R.drawable.sticker_sports_34),
    STICKER_35("sticker_sports_35", R.drawable.sticker_sports_35),
    STICKER_36("sticker_sports_36", R.drawable.sticker_sports_36),
    STICKER_37("sticker_sports_37", R.drawable.sticker_sports_37),
    STICKER_38("sticker_sports_38", R.drawable.sticker_sports_38),
    STICKER_39("sticker_sports_39", R.drawable.sticker_sports_39),
    STICKER_40("sticker_sports_40", R.drawable.sticker_sports_40),
    STICKER_41("sticker_sports_41", R.drawable.sticker_sports_41),
    STICKER_42("sticker_sports_42", R.drawable.sticker_sports_42),
    /**
     * Adding a constant after this one appends to getEntries() without shifting the indexes of
     * existing stickers.
     */
    STICKER_43("sticker_sports_43", R.drawable.sticker_sports_43);

    /**
     * values() is read once here, after the constants are built, and every getEntries() call
     * shares this read-only list of 43.
     */
    private static final EnumEntries<SportsEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    /**
     * Resource number from R, assigned at build time and not visible in this file.
     */
    private final int resourceId;

    /**
     * Enum constructors are implicitly private, so only the 43 constants above ever exist.
     */
    SportsEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    /**
     * Returns the id passed at construction, for example sticker_sports_20 for STICKER_20.
     */
    @NotNull
    public final String getId() {
        return id;
    }

    public final int getResourceId() {
        return resourceId;
    }

    @NotNull
    public static EnumEntries<SportsEnum> getEntries() {
        return $ENTRIES;
    };
}
