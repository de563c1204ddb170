/*
 * Lists 45 diary stickers, pairing a string id with the Android drawable resource whose R.drawable
 * name matches it. The whole set is exposed as a read-only list through getEntries, in the order
 * the constants are written. getId and getResourceId return one sticker's two values, and none of
 * this state changes after class initialization.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum DiaryEnum {

    /**
     * Worked lookup: getEntries().get(9) returns STICKER_10, because positions are zero-based and
     * follow this order; its getId() is "sticker_diary_10".
     */
    STICKER_01("sticker_diary_01", R.drawable.sticker_diary_01),
    STICKER_02("sticker_diary_02", R.drawable.sticker_diary_02),
    STICKER_03("sticker_diary_03", R.drawable.sticker_diary_03),
    STICKER_04("sticker_diary_04", R.drawable.sticker_diary_04),
    STICKER_05("sticker_diary_05", R.drawable.sticker_diary_05),
    STICKER_06("sticker_diary_06", R.drawable.sticker_diary_06),
    STICKER_07("sticker_diary_07", R.drawable.sticker_diary_07),
    STICKER_08("sticker_diary_08", R.drawable.sticker_diary_08),
    STICKER_09("sticker_diary_09", R.drawable.sticker_diary_09),
    STICKER_10("sticker_diary_10", R.drawable.sticker_diary_10),
    STICKER_11("sticker_diary_11", R.drawable.sticker_diary_11),
    STICKER_12("sticker_diary_12", R.drawable.sticker_diary_12),
    STICKER_13("sticker_diary_13", R.drawable.sticker_diary_13),
    STICKER_14("sticker_diary_14", R.drawable.sticker_diary_14),
    STICKER_15("sticker_diary_15", R.drawable.sticker_diary_15),
    STICKER_16("sticker_diary_16", R.drawable.sticker_diary_16),
    STICKER_17("sticker_diary_17", R.drawable.sticker_diary_17),
    STICKER_18("sticker_diary_18", R.drawable.sticker_diary_18),
    STICKER_19("sticker_diary_19", R.drawable.sticker_diary_19),
    STICKER_20("sticker_diary_20", R.drawable.sticker_diary_20),
    STICKER_21("sticker_diary_21", R.drawable.sticker_diary_21),
    STICKER_22("sticker_diary_22", R.drawable.sticker_diary_22),
    STICKER_23("sticker_diary_23", R.drawable.sticker_diary_23),
    STICKER_24("sticker_diary_24", R.drawable.sticker_diary_24),
    STICKER_25("sticker_diary_25", R.drawable.sticker_diary_25),
    STICKER_26("sticker_diary_26", R.drawable.sticker_diary_26),
    STICKER_27("sticker_diary_27", R.drawable.sticker_diary_27),
    STICKER_28("sticker_diary_28", R.drawable.sticker_diary_28),
    STICKER_29("sticker_diary_29", R.drawable.sticker_diary_29),
    STICKER_30("sticker_diary_30", R.drawable.sticker_diary_30),
    STICKER_31("sticker_diary_31", R.drawable.sticker_diary_31),
    STICKER_32("sticker_diary_32", R.drawable.sticker_diary_32),
    STICKER_33("sticker_diary_33", R.drawable.sticker_diary_33),
    STICKER_34("sticker_diary_34", R.drawable.sticker_diary_34),
    STICKER_35("sticker_diary_35", R.drawable.sticker_diary_35),
    STICKER_36("sticker_diary_36", R.drawable.sticker_diary_36),
    STICKER_37("sticker_diary_37", R.drawable.sticker_diary_37),
    STICKER_38("sticker_diary_38", R.drawable.sticker_diary_38),
    STICKER_39("sticker_diary_39", R.drawable.sticker_diary_39),
    STICKER_40("sticker_diary_40", R.drawable.sticker_diary_40),
    STICKER_41("sticker_diary_41", R.drawable.sticker_diary_41),
    STICKER_42("sticker_diary_42", R.drawable.sticker_diary_42),
    STICKER_43("sticker_diary_43", R.drawable.sticker_diary_43),
    STICKER_44("sticker_diary_44", R.drawable.sticker_diary_44),
    /**
     * The list ends at STICKER_45, so getEntries().size() is 45 and the last valid index is 44;
     * adding a constant after it extends the list without moving earlier positions.
     */
    STICKER_45("sticker_diary_45", R.drawable.sticker_diary_45)
    ;

    /**
     * Runs during class initialization after all constants exist; values() returns a new array,
     * and wrapping it once here means getEntries returns the same list object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Nothing in this enum checks that the id strings are unique; the ones written here are all
     * distinct, so a caller matching on id finds at most one constant.
     */
    private final @NotNull String id;
    private final int resourceId;

    DiaryEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    public static @NotNull EnumEntries<DiaryEnum> getEntries() { return $ENTRIES; }
    public final @NotNull String getId() { return id; }
    public final int getResourceId() { return resourceId; }
}
