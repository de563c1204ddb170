/*
 * Lists 59 face stickers as enum constants, pairing the string id "sticker_face_NN" with the
 * drawable R.drawable.sticker_face_NN of the same number. Callers take the whole ordered catalogue
 * from getEntries, then read a sticker's name and drawable through getId and getResourceId. The
 * constants and their values are fixed when the class initializes, and no method changes them.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * The set's size comes only from the constants declared below, with no separate count to keep in
 * step.
 */
public enum FaceEnum {
    /**
     * Ordinal and list position are one less than the number in the name: STICKER_01 is at index 0
     * and STICKER_59 at index 58.
     */
    STICKER_01("sticker_face_01", R.drawable.sticker_face_01),
    STICKER_02("sticker_face_02", R.drawable.sticker_face_02),
    STICKER_03("sticker_face_03", R.drawable.sticker_face_03),
    STICKER_04("sticker_face_04", R.drawable.sticker_face_04),
    STICKER_05("sticker_face_05", R.drawable.sticker_face_05),
    STICKER_06("sticker_face_06", R.drawable.sticker_face_06),
    STICKER_07("sticker_face_07", R.drawable.sticker_face_07),
    STICKER_08("sticker_face_08", R.drawable.sticker_face_08),
    STICKER_09("sticker_face_09", R.drawable.sticker_face_09),
    STICKER_10("sticker_face_10", R.drawable.sticker_face_10),
    STICKER_11("sticker_face_11", R.drawable.sticker_face_11),
    STICKER_12("sticker_face_12", R.drawable.sticker_face_12),
    STICKER_13("sticker_face_13", R.drawable.sticker_face_13),
    STICKER_14("sticker_face_14", R.drawable.sticker_face_14),
    STICKER_15("sticker_face_15", R.drawable.sticker_face_15),
    STICKER_16("sticker_face_16", R.drawable.sticker_face_16),
    STICKER_17("sticker_face_17", R.drawable.sticker_face_17),
    STICKER_18("sticker_face_18", R.drawable.sticker_face_18),
    STICKER_19("sticker_face_19", R.drawable.sticker_face_19),
    STICKER_20("sticker_face_20", R.drawable.sticker_face_20),
    STICKER_21("sticker_face_21", R.drawable.sticker_face_21),
    STICKER_22("sticker_face_22", R.drawable.sticker_face_22),
    STICKER_23("sticker_face_23", R.drawable.sticker_face_23),
    STICKER_24("sticker_face_24", R.drawable.sticker_face_24),
    STICKER_25("sticker_face_25", R.drawable.sticker_face_25),
    STICKER_26("sticker_face_26", R.drawable.sticker_face_26),
    STICKER_27("sticker_face_27", R.drawable.sticker_face_27),
    STICKER_28("sticker_face_28", R.drawable.sticker_face_28),
    STICKER_29("sticker_face_29", R.drawable.sticker_face_29),
    STICKER_30("sticker_face_30", R.drawable.sticker_face_30),
    STICKER_31("sticker_face_31", R.drawable.sticker_face_31),
    STICKER_32("sticker_face_32", R.drawable.sticker_face_32),
    STICKER_33("sticker_face_33", R.drawable.sticker_face_33),
    STICKER_34("sticker_face_34", R.drawable.sticker_face_34),
    STICKER_35("sticker_face_35", R.drawable.sticker_face_35),
    STICKER_36("sticker_face_36", R.drawable.sticker_face_36),
    STICKER_37("sticker_face_37", R.drawable.sticker_face_37),
    STICKER_38("sticker_face_38", R.drawable.sticker_face_38),
    STICKER_39("sticker_face_39", R.drawable.sticker_face_39),
    STICKER_40("sticker_face_40", R.drawable.sticker_face_40),
    STICKER_41("sticker_face_41", R.drawable.sticker_face_41),
    STICKER_42("sticker_face_42", R.drawable.sticker_face_42),
    STICKER_43("sticker_face_43", R.drawable.sticker_face_43),
    STICKER_44("sticker_face_44", R.drawable.sticker_face_44),
    STICKER_45("sticker_face_45", R.drawable.sticker_face_45),
    STICKER_46("sticker_face_46", R.drawable.sticker_face_46),
    STICKER_47("sticker_face_47", R.drawable.sticker_face_47),
    STICKER_48("sticker_face_48", R.drawable.sticker_face_48),
    STICKER_49("sticker_face_49", R.drawable.sticker_face_49),
    STICKER_50("sticker_face_50", R.drawable.sticker_face_50),
    STICKER_51("sticker_face_51", R.drawable.sticker_face_51),
    STICKER_52("sticker_face_52", R.drawable.sticker_face_52),
    STICKER_53("sticker_face_53", R.drawable.sticker_face_53),
    STICKER_54("sticker_face_54", R.drawable.sticker_face_54),
    STICKER_55("sticker_face_55", R.drawable.sticker_face_55),
    STICKER_56("sticker_face_56", R.drawable.sticker_face_56),
    STICKER_57("sticker_face_57", R.drawable.sticker_face_57),
    STICKER_58("sticker_face_58", R.drawable.sticker_face_58),
    /**
     * No comma follows the last constant before the semicolon; a new STICKER_60 goes after it,
     * with a comma added here, and lands at index 59 of getEntries.
     */
    STICKER_59("sticker_face_59", R.drawable.sticker_face_59)
    ;

    /**
     * Enum constants are created first, so by the time this static field runs, values() returns
     * all 59; the resulting list is kept for the life of the class and returned as is by
     * getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Name of the sticker as a string, the same text as its drawable's resource name; the
     * constructor stores it unchanged.
     */
    private final @NotNull String id;
    private final int resourceId;

    /**
     * Called once per constant while the class initializes; both values go into final fields, so a
     * constant's id and drawable never change after that.
     */
    FaceEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    public static @NotNull EnumEntries<FaceEnum> getEntries() { return $ENTRIES; }
    public final @NotNull String getId() { return id; }
    public final int getResourceId() { return resourceId; }
}
