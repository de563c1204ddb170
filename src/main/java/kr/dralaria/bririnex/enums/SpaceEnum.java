/*
 * Pairs each of ten space palette constants with a string id and an Android color resource id,
 * read through getId, getColorId and the ordered list from getEntries.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum SpaceEnum {
    COLOR_01("CP_SPACE_01", R.color.space_01),
    COLOR_02("CP_SPACE_02", R.color.space_02),
    COLOR_03("CP_SPACE_03", R.color.space_03),
    COLOR_04("CP_SPACE_04", R.color.space_04),
    COLOR_05("CP_SPACE_05", R.color.space_05),
    COLOR_06("CP_SPACE_06", R.color.space_06),
    COLOR_07("CP_SPACE_07", R.color.space_07),
    COLOR_08("CP_SPACE_08", R.color.space_08),
    COLOR_09("CP_SPACE_09", R.color.space_09),
    COLOR_10("CP_SPACE_10", R.color.space_10);

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * read-only list in declaration order, COLOR_01 first.
     */
    private static final EnumEntries<SpaceEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int colorId;

    SpaceEnum(String id, @ColorRes int colorId) {
        this.id = id;
        this.colorId = colorId;
    }

    @NotNull
    public static EnumEntries<SpaceEnum> getEntries() {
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
