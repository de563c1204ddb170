/*
 * Ten color constants, each pairing a string id with a color resource. Callers read both through
 * the getters, and getEntries returns all ten in declaration order.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum DarkEnum {
    COLOR_01("CP_DARK_01", R.color.dark_01),
    COLOR_02("CP_DARK_02", R.color.dark_02),
    COLOR_03("CP_DARK_03", R.color.dark_03),
    COLOR_04("CP_DARK_04", R.color.dark_04),
    COLOR_05("CP_DARK_05", R.color.dark_05),
    COLOR_06("CP_DARK_06", R.color.dark_06),
    COLOR_07("CP_DARK_07", R.color.dark_07),
    COLOR_08("CP_DARK_08", R.color.dark_08),
    COLOR_09("CP_DARK_09", R.color.dark_09),
    COLOR_10("CP_DARK_10", R.color.dark_10);

    @NotNull
    private final String id;
    private final int colorId;

    private DarkEnum(@NotNull final String id, @ColorRes final int colorId) {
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
     * Initialized after the constants, once; getEntries hands out this single immutable list
     * rather than copying values().
     */
    private static final EnumEntries<DarkEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DarkEnum> getEntries() {
        return entries;
    }
}
