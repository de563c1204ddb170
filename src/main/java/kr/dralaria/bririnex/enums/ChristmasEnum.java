/*
 * Fixed set of ten color choices, each pairing a string id with an Android color resource. getId
 * and getColorId expose the two values, and getEntries lists all ten in declaration order,
 * COLOR_01 first.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum ChristmasEnum {

    COLOR_01("CP_CHRISTMAS_01", R.color.christmas_01),
    COLOR_02("CP_CHRISTMAS_02", R.color.christmas_02),
    COLOR_03("CP_CHRISTMAS_03", R.color.christmas_03),
    COLOR_04("CP_CHRISTMAS_04", R.color.christmas_04),
    COLOR_05("CP_CHRISTMAS_05", R.color.christmas_05),
    COLOR_06("CP_CHRISTMAS_06", R.color.christmas_06),
    COLOR_07("CP_CHRISTMAS_07", R.color.christmas_07),
    COLOR_08("CP_CHRISTMAS_08", R.color.christmas_08),
    COLOR_09("CP_CHRISTMAS_09", R.color.christmas_09),
    COLOR_10("CP_CHRISTMAS_10", R.color.christmas_10);

    @NotNull
    private final String id;
    /**
     * Holds a resource id, not a color value; it must be resolved through a Context before
     * drawing.
     */
    private final int colorId;

    private ChristmasEnum(@NotNull final String id, @ColorRes final int colorId) {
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
     * Built once after the constants exist, so every getEntries call returns the same immutable
     * list without the array copy values() makes.
     */
    private static final EnumEntries<ChristmasEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ChristmasEnum> getEntries() {
        return entries;
    }
}
