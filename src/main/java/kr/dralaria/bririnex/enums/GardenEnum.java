/*
 * Ten color constants, each holding a string id and a color resource. The getters return these,
 * and getEntries returns the full set in declaration order, starting at COLOR_01.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum GardenEnum {
    COLOR_01("CP_GARDEN_01", R.color.garden_01),
    COLOR_02("CP_GARDEN_02", R.color.garden_02),
    COLOR_03("CP_GARDEN_03", R.color.garden_03),
    COLOR_04("CP_GARDEN_04", R.color.garden_04),
    COLOR_05("CP_GARDEN_05", R.color.garden_05),
    COLOR_06("CP_GARDEN_06", R.color.garden_06),
    COLOR_07("CP_GARDEN_07", R.color.garden_07),
    COLOR_08("CP_GARDEN_08", R.color.garden_08),
    COLOR_09("CP_GARDEN_09", R.color.garden_09),
    COLOR_10("CP_GARDEN_10", R.color.garden_10);

    @NotNull
    private final String id;
    private final int colorId;

    private GardenEnum(@NotNull final String id, @ColorRes final int colorId) {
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
     * Made once from values() when the class initializes, so every caller shares the same
     * immutable list without copying.
     */
    private static final EnumEntries<GardenEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GardenEnum> getEntries() {
        return entries;
    }
}
