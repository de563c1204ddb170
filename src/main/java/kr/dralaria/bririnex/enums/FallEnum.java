/*
 * Ten color constants, each joining a string id with a color resource. The two getters read the
 * fields, and getEntries yields all ten in declaration order.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum FallEnum {
    COLOR_01("CP_FALL_01", R.color.fall_01),
    COLOR_02("CP_FALL_02", R.color.fall_02),
    COLOR_03("CP_FALL_03", R.color.fall_03),
    COLOR_04("CP_FALL_04", R.color.fall_04),
    COLOR_05("CP_FALL_05", R.color.fall_05),
    COLOR_06("CP_FALL_06", R.color.fall_06),
    COLOR_07("CP_FALL_07", R.color.fall_07),
    COLOR_08("CP_FALL_08", R.color.fall_08),
    COLOR_09("CP_FALL_09", R.color.fall_09),
    COLOR_10("CP_FALL_10", R.color.fall_10);

    @NotNull
    private final String id;
    private final int colorId;

    private FallEnum(@NotNull final String id, @ColorRes final int colorId) {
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
     * Built once after the enum constants are created, giving callers one shared immutable list in
     * place of copies from values().
     */
    private static final EnumEntries<FallEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FallEnum> getEntries() {
        return entries;
    }
}
