/*
 * Pairs each of ten pastel palette constants with a string id and an Android color resource id,
 * read through getId, getColorId and the ordered list from getEntries.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum PastelEnum {
    COLOR_01("CP_PASTEL_01", R.color.pastel_01),
    COLOR_02("CP_PASTEL_02", R.color.pastel_02),
    COLOR_03("CP_PASTEL_03", R.color.pastel_03),
    COLOR_04("CP_PASTEL_04", R.color.pastel_04),
    COLOR_05("CP_PASTEL_05", R.color.pastel_05),
    COLOR_06("CP_PASTEL_06", R.color.pastel_06),
    COLOR_07("CP_PASTEL_07", R.color.pastel_07),
    COLOR_08("CP_PASTEL_08", R.color.pastel_08),
    COLOR_09("CP_PASTEL_09", R.color.pastel_09),
    COLOR_10("CP_PASTEL_10", R.color.pastel_10),;

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * read-only list in declaration order, COLOR_01 first.
     */
    private static final EnumEntries<PastelEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int colorId;

    PastelEnum(String id, @ColorRes int colorId) {
        this.id = id;
        this.colorId = colorId;
    }

    @NotNull
    public static EnumEntries<PastelEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    public final int getColorId() {
        return colorId;
    }
}
