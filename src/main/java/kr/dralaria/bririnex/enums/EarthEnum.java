/*
 * Ten color constants, each binding a string id to a color resource. The getters expose both
 * fields, and getEntries returns every constant, ordered as declared from COLOR_01 up.
 */
package kr.dralaria.bririnex.enums;

import androidx.annotation.ColorRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.bririnex.R;

import org.jetbrains.annotations.NotNull;

public enum EarthEnum {
    COLOR_01("CP_EARTH_01", R.color.earth_01),
    COLOR_02("CP_EARTH_02", R.color.earth_02),
    COLOR_03("CP_EARTH_03", R.color.earth_03),
    COLOR_04("CP_EARTH_04", R.color.earth_04),
    COLOR_05("CP_EARTH_05", R.color.earth_05),
    COLOR_06("CP_EARTH_06", R.color.earth_06),
    COLOR_07("CP_EARTH_07", R.color.earth_07),
    COLOR_08("CP_EARTH_08", R.color.earth_08),
    COLOR_09("CP_EARTH_09", R.color.earth_09),
    COLOR_10("CP_EARTH_10", R.color.earth_10);

    @NotNull
    private final String id;
    private final int colorId;

    private EarthEnum(@NotNull final String id, @ColorRes final int colorId) {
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
     * One immutable list made at class setup from values(); repeated getEntries calls avoid the
     * per-call array copy.
     */
    private static final EnumEntries<EarthEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EarthEnum> getEntries() {
        return entries;
    }
}
