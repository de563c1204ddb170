/*
 * Pairs each of ten purple palette constants with a string id and an Android color resource id,
 * read through getId, getColorId and the ordered list from getEntries.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum PurpleEnum {
    COLOR_01("CP_PURPLE_01", R.color.purple_01),
    COLOR_02("CP_PURPLE_02", R.color.purple_02),
    COLOR_03("CP_PURPLE_03", R.color.purple_03),
    COLOR_04("CP_PURPLE_04", R.color.purple_04),
    COLOR_05("CP_PURPLE_05", R.color.purple_05),
    COLOR_06("CP_PURPLE_06", R.color.purple_06),
    COLOR_07("CP_PURPLE_07", R.color.purple_07),
    COLOR_08("CP_PURPLE_08", R.color.purple_08),
    COLOR_09("CP_PURPLE_09", R.color.purple_09),
    COLOR_10("CP_PURPLE_10", R.color.purple_10);

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * read-only list in declaration order, COLOR_01 first.
     */
    private static final EnumEntries<PurpleEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int colorId;

    PurpleEnum(String id, @ColorRes int colorId) {
        this.id = id;
        this.colorId = colorId;
    }

    @NotNull
    public static EnumEntries<PurpleEnum> getEntries() {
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
