/*
 * Pairs each of ten orange palette constants with a string id and an Android color resource id,
 * read through getId, getColorId and the ordered list from getEntries.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum OrangeEnum {
    COLOR_01("CP_ORANGE_01", R.color.orange_01),
    COLOR_02("CP_ORANGE_02", R.color.orange_02),
    COLOR_03("CP_ORANGE_03", R.color.orange_03),
    COLOR_04("CP_ORANGE_04", R.color.orange_04),
    COLOR_05("CP_ORANGE_05", R.color.orange_05),
    COLOR_06("CP_ORANGE_06", R.color.orange_06),
    COLOR_07("CP_ORANGE_07", R.color.orange_07),
    COLOR_08("CP_ORANGE_08", R.color.orange_08),
    COLOR_09("CP_ORANGE_09", R.color.orange_09),
    COLOR_10("CP_ORANGE_10", R.color.orange_10),;

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * read-only list in declaration order, COLOR_01 first.
     */
    private static final EnumEntries<OrangeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int colorId;

    OrangeEnum(String id, @ColorRes int colorId) {
        this.id = id;
        this.colorId = colorId;
    }

    @NotNull
    public static EnumEntries<OrangeEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    /**
     * Returns a color resource id, not an ARGB value, so it has to be resolved through a Context
     * before it can be drawn.
     */
    public final int getColorId() {
        return colorId;
    }
}
