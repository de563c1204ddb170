/*
 * Lists the 44 schoolstudy stickers as enum constants, each pairing a string id with an Android
 * drawable id from the app's generated R class. Callers take the set from getEntries() in
 * declaration order, then use getId() as a key and getResourceId() to load the image; nothing
 * changes after class initialisation.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum SchoolStudyEnum {
    /**
     * Each id equals the name of its paired drawable, and the two-digit suffix is the ordinal plus
     * one: STICKER_01 has ordinal 0 and STICKER_44 has ordinal 43. Keep constant name, id and
     * drawable in step when adding or reordering.
     */
    STICKER_01("sticker_schoolstudy_01", R.drawable.sticker_schoolstudy_01),
    STICKER_02("sticker_schoolstudy_02", R.drawable.sticker_schoolstudy_02),
    STICKER_03("sticker_schoolstudy_03", R.drawable.sticker_schoolstudy_03),
    STICKER_04("sticker_schoolstudy_04", R.drawable.sticker_schoolstudy_04),
    STICKER_05("sticker_schoolstudy_05", R.drawable.sticker_schoolstudy_05),
    STICKER_06("sticker_schoolstudy_06", R.drawable.sticker_schoolstudy_06),
    STICKER_07("sticker_schoolstudy_07", R.drawable.sticker_schoolstudy_07),
    STICKER_08("sticker_schoolstudy_08", R.drawable.sticker_schoolstudy_08),
    STICKER_09("sticker_schoolstudy_09", R.drawable.sticker_schoolstudy_09),
    STICKER_10("sticker_schoolstudy_10", R.drawable.sticker_schoolstudy_10),
    STICKER_11("sticker_schoolstudy_11", R.drawable.sticker_schoolstudy_11),
    STICKER_12("sticker_schoolstudy_12", R.drawable.sticker_schoolstudy_12),
    STICKER_13("sticker_schoolstudy_13", R.drawable.sticker_schoolstudy_13),
    STICKER_14("sticker_schoolstudy_14", R.drawable.sticker_schoolstudy_14),
    STICKER_15("sticker_schoolstudy_15", R.drawable.sticker_schoolstudy_15),
    STICKER_16("sticker_schoolstudy_16", R.drawable.sticker_schoolstudy_16),
    STICKER_17("sticker_schoolstudy_17", R.drawable.sticker_schoolstudy_17),
    STICKER_18("sticker_schoolstudy_18", R.drawable.sticker_schoolstudy_18),
    STICKER_19("sticker_schoolstudy_19", R.drawable.sticker_schoolstudy_19),
    STICKER_20("sticker_schoolstudy_20", R.drawable.sticker_schoolstudy_20),
    STICKER_21("sticker_schoolstudy_21", R.drawable.sticker_schoolstudy_21),
    STICKER_22("sticker_schoolstudy_22", R.drawable.sticker_schoolstudy_22),
    STICKER_23("sticker_schoolstudy_23", R.drawable.sticker_schoolstudy_23),
    STICKER_24("sticker_schoolstudy_24", R.drawable.sticker_schoolstudy_24),
    STICKER_25("sticker_schoolstudy_25", R.drawable.sticker_schoolstudy_25),
    STICKER_26("sticker_schoolstudy_26", R.drawable.sticker_schoolstudy_26),
    STICKER_27("sticker_schoolstudy_27", R.drawable.sticker_schoolstudy_27),
    STICKER_28("sticker_schoolstudy_28", R.drawable.sticker_schoolstudy_28),
    STICKER_29("sticker_schoolstudy_29", R.drawable.sticker_schoolstudy_29),
    STICKER_30("sticker_schoolstudy_30", R.drawable.sticker_schoolstudy_30),
    STICKER_31("sticker_schoolstudy_31", R.drawable.sticker_schoolstudy_31),
    STICKER_32("sticker_schoolstudy_32", R.drawable.sticker_schoolstudy_32),
    STICKER_33("sticker_schoolstudy_33", R.drawable.sticker_schoolstudy_33),
    STICKER_34("sticker_schoolstudy_34", R.drawable.sticker_schoolstudy_34),
    STICKER_35("sticker_schoolstudy_35", R.drawable.sticker_schoolstudy_35),
    STICKER_36("sticker_schoolstudy_36", R.drawable.sticker_schoolstudy_36),
    STICKER_37("sticker_schoolstudy_37", R.drawable.sticker_schoolstudy_37),
    STICKER_38("sticker_schoolstudy_38", R.drawable.sticker_schoolstudy_38),
    STICKER_39("sticker_schoolstudy_39", R.drawable.sticker_schoolstudy_39),
    STICKER_40("sticker_schoolstudy_40", R.drawable.sticker_schoolstudy_40),
    STICKER_41("sticker_schoolstudy_41", R.drawable.sticker_schoolstudy_41),
    STICKER_42("sticker_schoolstudy_42", R.drawable.sticker_schoolstudy_42),
    STICKER_43("sticker_schoolstudy_43", R.drawable.sticker_schoolstudy_43),
    /**
     * Enum constants must come before all other members, so all 44 exist before the static entries
     * field below is built.
     */
    STICKER_44("sticker_schoolstudy_44", R.drawable.sticker_schoolstudy_44);

    /**
     * Built once from values() in declaration order; getEntries() returns this same read-only list
     * each time instead of cloning an array as values() does.
     */
    private static final EnumEntries<SchoolStudyEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    /**
     * The number behind each R.drawable field is assigned when the app is built, not in this file.
     */
    private final int resourceId;

    /**
     * Runs once per constant as the enum initialises; enum constructors are implicitly private, so
     * no other pairs can be created.
     */
    SchoolStudyEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    /**
     * Returns the fixed id, for example sticker_schoolstudy_07 for STICKER_07.
     */
    @NotNull
    public final String getId() {
        return id;
    }

    public final int getResourceId() {
        return resourceId;
    }

    /**
     * Index i of the returned list holds the constant with ordinal i, and its size is 44.
     */
    @NotNull
    public static EnumEntries<SchoolStudyEnum> getEntries() {
        return $ENTRIES;
    };
}
