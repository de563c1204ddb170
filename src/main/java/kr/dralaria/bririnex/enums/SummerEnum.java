/*
 * Pairs each of ten summer palette constants with a string id and an Android color resource id,
 * read through getId, getColorId and the ordered list from getEntries.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum SummerEnum {
    COLOR_01("CP_SUMMER_01", R.color.summer_01),
    COLOR_02("CP_SUMMER_02", R.color.summer_02),
    COLOR_03("CP_SUMMER_03", R.color.summer_03),
    COLOR_04("CP_SUMMER_04", R.color.summer_04),
    COLOR_05("CP_SUMMER_05", R.color.summer_05),
    COLOR_06("CP_SUMMER_06", R.color.summer_06),
    COLOR_07("CP_SUMMER_07", R.color.summer_07),
    COLOR_08("CP_SUMMER_08", R.color.summer_08),
    COLOR_09("CP_SUMMER_09", R.color.summer_09),
    COLOR_10("CP_SUMMER_10", R.color.summer_10),;

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * read-only list in declaration order, COLOR_01 first.
     */
    private static final EnumEntries<SummerEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int colorId;

    SummerEnum(String id, @ColorRes int colorId) {
        this.id = id;
        this.colorId = colorId;
    }

    @NotNull
    public static EnumEntries<SummerEnum> getEntries() {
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
