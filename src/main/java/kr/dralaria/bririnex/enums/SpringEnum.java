/*
 * Pairs each of ten spring palette constants with a string id and an Android color resource id,
 * read through getId, getColorId and the ordered list from getEntries.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum SpringEnum {
    COLOR_01("CP_SPRING_01", R.color.spring_01),
    COLOR_02("CP_SPRING_02", R.color.spring_02),
    COLOR_03("CP_SPRING_03", R.color.spring_03),
    COLOR_04("CP_SPRING_04", R.color.spring_04),
    COLOR_05("CP_SPRING_05", R.color.spring_05),
    COLOR_06("CP_SPRING_06", R.color.spring_06),
    COLOR_07("CP_SPRING_07", R.color.spring_07),
    COLOR_08("CP_SPRING_08", R.color.spring_08),
    COLOR_09("CP_SPRING_09", R.color.spring_09),
    COLOR_10("CP_SPRING_10", R.color.spring_10);

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * read-only list in declaration order, COLOR_01 first.
     */
    private static final EnumEntries<SpringEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int colorId;

    SpringEnum(String id, @ColorRes int colorId) {
        this.id = id;
        this.colorId = colorId;
    }

    @NotNull
    public static EnumEntries<SpringEnum> getEntries() {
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
