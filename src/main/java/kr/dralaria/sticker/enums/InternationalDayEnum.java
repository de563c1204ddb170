/*
 * Lists the sticker_internationalday set: fifty constants, each binding a string key to the
 * drawable resource of the same name, so STICKER_07 carries "sticker_internationalday_07" and
 * R.drawable.sticker_internationalday_07. The class holds no mutable state, and every value is
 * fixed during class initialization. Code that shows the set iterates getEntries() in declaration
 * order. It then uses getResourceId() to draw a sticker and getId() where a text key is needed.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum InternationalDayEnum {
    /**
     * Each ordinal is the two-digit suffix minus one, so STICKER_01 is ordinal 0. Keeping new
     * constants in suffix order preserves that relation.
     */
    STICKER_01("sticker_internationalday_01", R.drawable.sticker_internationalday_01),
    STICKER_02("sticker_internationalday_02", R.drawable.sticker_internationalday_02),
    STICKER_03("sticker_internationalday_03", R.drawable.sticker_internationalday_03),
    STICKER_04("sticker_internationalday_04", R.drawable.sticker_internationalday_04),
    STICKER_05("sticker_internationalday_05", R.drawable.sticker_internationalday_05),
    STICKER_06("sticker_internationalday_06", R.drawable.sticker_internationalday_06),
    STICKER_07("sticker_internationalday_07", R.drawable.sticker_internationalday_07),
    STICKER_08("sticker_internationalday_08", R.drawable.sticker_internationalday_08),
    STICKER_09("sticker_internationalday_09", R.drawable.sticker_internationalday_09),
    STICKER_10("sticker_internationalday_10", R.drawable.sticker_internationalday_10),
    STICKER_11("sticker_internationalday_11", R.drawable.sticker_internationalday_11),
    STICKER_12("sticker_internationalday_12", R.drawable.sticker_internationalday_12),
    STICKER_13("sticker_internationalday_13", R.drawable.sticker_internationalday_13),
    STICKER_14("sticker_internationalday_14", R.drawable.sticker_internationalday_14),
    STICKER_15("sticker_internationalday_15", R.drawable.sticker_internationalday_15),
    STICKER_16("sticker_internationalday_16", R.drawable.sticker_internationalday_16),
    STICKER_17("sticker_internationalday_17", R.drawable.sticker_internationalday_17),
    STICKER_18("sticker_internationalday_18", R.drawable.sticker_internationalday_18),
    STICKER_19("sticker_internationalday_19", R.drawable.sticker_internationalday_19),
    STICKER_20("sticker_internationalday_20", R.drawable.sticker_internationalday_20),
    STICKER_21("sticker_internationalday_21", R.drawable.sticker_internationalday_21),
    STICKER_22("sticker_internationalday_22", R.drawable.sticker_internationalday_22),
    STICKER_23("sticker_internationalday_23", R.drawable.sticker_internationalday_23),
    STICKER_24("sticker_internationalday_24", R.drawable.sticker_internationalday_24),
    STICKER_25("sticker_internationalday_25", R.drawable.sticker_internationalday_25),
    STICKER_26("sticker_internationalday_26", R.drawable.sticker_internationalday_26),
    STICKER_27("sticker_internationalday_27", R.drawable.sticker_internationalday_27),
    STICKER_28("sticker_internationalday_28", R.drawable.sticker_internationalday_28),
    STICKER_29("sticker_internationalday_29", R.drawable.sticker_internationalday_29),
    STICKER_30("sticker_internationalday_30", R.drawable.sticker_internationalday_30),
    STICKER_31("sticker_internationalday_31", R.drawable.sticker_internationalday_31),
    STICKER_32("sticker_internationalday_32", R.drawable.sticker_internationalday_32),
    STICKER_33("sticker_internationalday_33", R.drawable.sticker_internationalday_33),
    STICKER_34("sticker_internationalday_34", R.drawable.sticker_internationalday_34),
    STICKER_35("sticker_internationalday_35", R.drawable.sticker_internationalday_35),
    STICKER_36("sticker_internationalday_36", R.drawable.sticker_internationalday_36),
    STICKER_37("sticker_internationalday_37", R.drawable.sticker_internationalday_37),
    STICKER_38("sticker_internationalday_38", R.drawable.sticker_internationalday_38),
    STICKER_39("sticker_internationalday_39", R.drawable.sticker_internationalday_39),
    STICKER_40("sticker_internationalday_40", R.drawable.sticker_internationalday_40),
    STICKER_41("sticker_internationalday_41", R.drawable.sticker_internationalday_41),
    STICKER_42("sticker_internationalday_42", R.drawable.sticker_internationalday_42),
    STICKER_43("sticker_internationalday_43", R.drawable.sticker_internationalday_43),
    STICKER_44("sticker_internationalday_44", R.drawable.sticker_internationalday_44),
    STICKER_45("sticker_internationalday_45", R.drawable.sticker_internationalday_45),
    STICKER_46("sticker_internationalday_46", R.drawable.sticker_internationalday_46),
    STICKER_47("sticker_internationalday_47", R.drawable.sticker_internationalday_47),
    STICKER_48("sticker_internationalday_48", R.drawable.sticker_internationalday_48),
    STICKER_49("sticker_internationalday_49", R.drawable.sticker_internationalday_49),
    /**
     * Last of the fifty constants: its ordinal is 49, and getEntries().size() is 50.
     */
    STICKER_50("sticker_internationalday_50", R.drawable.sticker_internationalday_50),
    /**
     * The trailing comma before this lone semicolon means a new constant can be appended by adding
     * one line above it, without editing the previous line.
     */
    ;

    /**
     * Wraps values() once at class load. Because enum constants are created before other static
     * fields, all fifty are present, and every getEntries() call returns this same instance.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    InternationalDayEnum(@NotNull String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public static EnumEntries<InternationalDayEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the string key, which for every constant here equals the name of its R.drawable
     * field.
     */
    @NotNull
    public final String getId() {
        return id;
    }

    /**
     * The returned int comes from the generated R class. Android assigns these values at build
     * time and they can change between builds, so the string from getId() is the steadier key to
     * store.
     */
    public final int getResourceId() {
        return resourceId;
    }
}
