/*
 * Pairs each of ten winter palette constants with a string id and an Android color resource id,
 * read through getId, getColorId and the ordered list from getEntries.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum WinterEnum {
    COLOR_01("CP_WINTER_01", R.color.winter_01),
    COLOR_02("CP_WINTER_02", R.color.winter_02),
    COLOR_03("CP_WINTER_03", R.color.winter_03),
    COLOR_04("CP_WINTER_04", R.color.winter_04),
    COLOR_05("CP_WINTER_05", R.color.winter_05),
    COLOR_06("CP_WINTER_06", R.color.winter_06),
    COLOR_07("CP_WINTER_07", R.color.winter_07),
    COLOR_08("CP_WINTER_08", R.color.winter_08),
    COLOR_09("CP_WINTER_09", R.color.winter_09),
    COLOR_10("CP_WINTER_10", R.color.winter_10);

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * read-only list in declaration order, COLOR_01 first.
     */
    private static final EnumEntries<WinterEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int colorId;

    WinterEnum(String id, @ColorRes int colorId) {
        this.id = id;
        this.colorId = colorId;
    }

    @NotNull
    public static EnumEntries<WinterEnum> getEntries() {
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
