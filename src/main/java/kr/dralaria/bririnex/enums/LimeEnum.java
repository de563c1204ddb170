/*
 * Ten color constants, each linking a string id to a color resource. The getters expose the pair,
 * and getEntries returns every constant in declaration order.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum LimeEnum {
    COLOR_01("CP_LIME_01", R.color.lime_01),
    COLOR_02("CP_LIME_02", R.color.lime_02),
    COLOR_03("CP_LIME_03", R.color.lime_03),
    COLOR_04("CP_LIME_04", R.color.lime_04),
    COLOR_05("CP_LIME_05", R.color.lime_05),
    COLOR_06("CP_LIME_06", R.color.lime_06),
    COLOR_07("CP_LIME_07", R.color.lime_07),
    COLOR_08("CP_LIME_08", R.color.lime_08),
    COLOR_09("CP_LIME_09", R.color.lime_09),
    COLOR_10("CP_LIME_10", R.color.lime_10);

    @NotNull
    private final String id;
    private final int colorId;

    private LimeEnum(@NotNull final String id, @ColorRes final int colorId) {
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
     * Single immutable list created at class setup from values(), shared across all getEntries
     * calls without array copies.
     */
    private static final EnumEntries<LimeEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LimeEnum> getEntries() {
        return entries;
    }
}
