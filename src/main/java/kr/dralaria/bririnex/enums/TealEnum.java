/*
 * Pairs each of ten teal palette constants with a string id and an Android color resource id, read
 * through getId, getColorId and the ordered list from getEntries.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum TealEnum {
    COLOR_01("CP_TEAL_01", R.color.teal_01),
    COLOR_02("CP_TEAL_02", R.color.teal_02),
    COLOR_03("CP_TEAL_03", R.color.teal_03),
    COLOR_04("CP_TEAL_04", R.color.teal_04),
    COLOR_05("CP_TEAL_05", R.color.teal_05),
    COLOR_06("CP_TEAL_06", R.color.teal_06),
    COLOR_07("CP_TEAL_07", R.color.teal_07),
    COLOR_08("CP_TEAL_08", R.color.teal_08),
    COLOR_09("CP_TEAL_09", R.color.teal_09),
    COLOR_10("CP_TEAL_10", R.color.teal_10);

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * read-only list in declaration order, COLOR_01 first.
     */
    private static final EnumEntries<TealEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int colorId;

    TealEnum(String id, @ColorRes int colorId) {
        this.id = id;
        this.colorId = colorId;
    }

    @NotNull
    public static EnumEntries<TealEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    /**
     * Returns a color resource id, not an ARGB value, so it must be resolved through a Context
     * before drawing.
     */
    public final int getColorId() {
        return colorId;
    }
}
