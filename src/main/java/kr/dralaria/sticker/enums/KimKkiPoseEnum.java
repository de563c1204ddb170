/*
 * Defines the sticker_kimkkipose set: twenty constants, each pairing a string key with the Android
 * drawable of the same name, so STICKER_20 carries "sticker_kimkkipose_20" and
 * R.drawable.sticker_kimkkipose_20. Callers iterate getEntries() in declaration order, reading
 * getId() for the text key and getResourceId() for the image. All values are final.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * 김끼 - 자세
 */
public enum KimKkiPoseEnum {
    /**
     * Each ordinal equals the suffix minus one; for example, STICKER_10 has ordinal 9.
     */
    STICKER_01("sticker_kimkkipose_01", R.drawable.sticker_kimkkipose_01),
    STICKER_02("sticker_kimkkipose_02", R.drawable.sticker_kimkkipose_02),
    STICKER_03("sticker_kimkkipose_03", R.drawable.sticker_kimkkipose_03),
    STICKER_04("sticker_kimkkipose_04", R.drawable.sticker_kimkkipose_04),
    STICKER_05("sticker_kimkkipose_05", R.drawable.sticker_kimkkipose_05),
    STICKER_06("sticker_kimkkipose_06", R.drawable.sticker_kimkkipose_06),
    STICKER_07("sticker_kimkkipose_07", R.drawable.sticker_kimkkipose_07),
    STICKER_08("sticker_kimkkipose_08", R.drawable.sticker_kimkkipose_08),
    STICKER_09("sticker_kimkkipose_09", R.drawable.sticker_kimkkipose_09),
    STICKER_10("sticker_kimkkipose_10", R.drawable.sticker_kimkkipose_10),
    STICKER_11("sticker_kimkkipose_11", R.drawable.sticker_kimkkipose_11),
    STICKER_12("sticker_kimkkipose_12", R.drawable.sticker_kimkkipose_12),
    STICKER_13("sticker_kimkkipose_13", R.drawable.sticker_kimkkipose_13),
    STICKER_14("sticker_kimkkipose_14", R.drawable.sticker_kimkkipose_14),
    STICKER_15("sticker_kimkkipose_15", R.drawable.sticker_kimkkipose_15),
    STICKER_16("sticker_kimkkipose_16", R.drawable.sticker_kimkkipose_16),
    STICKER_17("sticker_kimkkipose_17", R.drawable.sticker_kimkkipose_17),
    STICKER_18("sticker_kimkkipose_18", R.drawable.sticker_kimkkipose_18),
    STICKER_19("sticker_kimkkipose_19", R.drawable.sticker_kimkkipose_19),
    STICKER_20("sticker_kimkkipose_20", R.drawable.sticker_kimkkipose_20);

    /**
     * Created once, after the constants, by wrapping the values() array of twenty. getEntries()
     * returns this instance unchanged.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    KimKkiPoseEnum(@NotNull String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public static EnumEntries<KimKkiPoseEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    /**
     * Resource ids come from the generated R class and may differ between builds, while the string
     * from getId() stays the same.
     */
    public final int getResourceId() {
        return resourceId;
    }
}
