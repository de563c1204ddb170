/*
 * Ten color constants, each pairing a string id with a color resource. The getters read both
 * values, and getEntries lists all ten in the order they are declared.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum GrayEnum {
    COLOR_01("CP_GRAY_01", R.color.gray_01),
    COLOR_02("CP_GRAY_02", R.color.gray_02),
    COLOR_03("CP_GRAY_03", R.color.gray_03),
    COLOR_04("CP_GRAY_04", R.color.gray_04),
    COLOR_05("CP_GRAY_05", R.color.gray_05),
    COLOR_06("CP_GRAY_06", R.color.gray_06),
    COLOR_07("CP_GRAY_07", R.color.gray_07),
    COLOR_08("CP_GRAY_08", R.color.gray_08),
    COLOR_09("CP_GRAY_09", R.color.gray_09),
    COLOR_10("CP_GRAY_10", R.color.gray_10);

    @NotNull
    private final String id;
    private final int colorId;

    private GrayEnum(@NotNull final String id, @ColorRes final int colorId) {
        this.id = id;
        this.colorId = colorId;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    public final int getColorId() {
        return this.colorId;
    }

    /**
     * Filled once after the constants exist; getEntries returns this immutable list instead of
     * copying values() each time.
     */
    private static final EnumEntries<GrayEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GrayEnum> getEntries() {
        return entries;
    }
}
