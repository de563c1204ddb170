/*
 * Ten color constants, each tying a string id to a color resource. The two getters return those
 * values, and getEntries returns every constant in declaration order, from COLOR_01 to COLOR_10.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum CoffeeEnum {
    COLOR_01("CP_COFFEE_01", R.color.coffee_01),
    COLOR_02("CP_COFFEE_02", R.color.coffee_02),
    COLOR_03("CP_COFFEE_03", R.color.coffee_03),
    COLOR_04("CP_COFFEE_04", R.color.coffee_04),
    COLOR_05("CP_COFFEE_05", R.color.coffee_05),
    COLOR_06("CP_COFFEE_06", R.color.coffee_06),
    COLOR_07("CP_COFFEE_07", R.color.coffee_07),
    COLOR_08("CP_COFFEE_08", R.color.coffee_08),
    COLOR_09("CP_COFFEE_09", R.color.coffee_09),
    COLOR_10("CP_COFFEE_10", R.color.coffee_10);

    @NotNull
    private final String id;
    private final int colorId;

    private CoffeeEnum(@NotNull final String id, @ColorRes final int colorId) {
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
     * Created once from values() during class setup, so callers share one immutable list instead
     * of getting a fresh array copy.
     */
    private static final EnumEntries<CoffeeEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CoffeeEnum> getEntries() {
        return entries;
    }
}
