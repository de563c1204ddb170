/*
 * Associates each of twenty sticker_mary constants with a string key and the Android drawable of
 * the same name, so STICKER_08 carries "sticker_mary_08" and R.drawable.sticker_mary_08.
 * getEntries() returns them in declaration order. Each element exposes its key via getId() and its
 * drawable via getResourceId(), and nothing is mutable.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum MaryEnum {
    STICKER_01("sticker_mary_01", R.drawable.sticker_mary_01),
    STICKER_02("sticker_mary_02", R.drawable.sticker_mary_02),
    STICKER_03("sticker_mary_03", R.drawable.sticker_mary_03),
    STICKER_04("sticker_mary_04", R.drawable.sticker_mary_04),
    STICKER_05("sticker_mary_05", R.drawable.sticker_mary_05),
    STICKER_06("sticker_mary_06", R.drawable.sticker_mary_06),
    STICKER_07("sticker_mary_07", R.drawable.sticker_mary_07),
    STICKER_08("sticker_mary_08", R.drawable.sticker_mary_08),
    STICKER_09("sticker_mary_09", R.drawable.sticker_mary_09),
    STICKER_10("sticker_mary_10", R.drawable.sticker_mary_10),
    STICKER_11("sticker_mary_11", R.drawable.sticker_mary_11),
    STICKER_12("sticker_mary_12", R.drawable.sticker_mary_12),
    STICKER_13("sticker_mary_13", R.drawable.sticker_mary_13),
    STICKER_14("sticker_mary_14", R.drawable.sticker_mary_14),
    STICKER_15("sticker_mary_15", R.drawable.sticker_mary_15),
    STICKER_16("sticker_mary_16", R.drawable.sticker_mary_16),
    STICKER_17("sticker_mary_17", R.drawable.sticker_mary_17),
    STICKER_18("sticker_mary_18", R.drawable.sticker_mary_18),
    STICKER_19("sticker_mary_19", R.drawable.sticker_mary_19),
    /**
     * This is the final constant, with ordinal 19. The trailing comma and the semicolon on the
     * next line let new constants be added as single lines before that semicolon.
     */
    STICKER_20("sticker_mary_20", R.drawable.sticker_mary_20),
    ;

    /**
     * Runs after the constants are built, so it wraps all twenty, and the list is shared across
     * getEntries() calls.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    MaryEnum(@NotNull String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public static EnumEntries<MaryEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    public final int getResourceId() {
        return resourceId;
    }
}
