/*
 * Holds the sticker_kimkkiface set of twenty-seven constants, each binding a string key to the
 * same-named Android drawable; STICKER_12, for example, carries "sticker_kimkkiface_12" and
 * R.drawable.sticker_kimkkiface_12. getEntries() exposes them as a fixed list in declaration
 * order. Each element reports its key through getId() and its drawable through getResourceId().
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * 김끼 - 얼굴
 */
public enum KimKkiFaceEnum {
    /**
     * Each ordinal is the suffix minus one: STICKER_01 is 0 and STICKER_27 is 26.
     */
    STICKER_01("sticker_kimkkiface_01", R.drawable.sticker_kimkkiface_01),
    STICKER_02("sticker_kimkkiface_02", R.drawable.sticker_kimkkiface_02),
    STICKER_03("sticker_kimkkiface_03", R.drawable.sticker_kimkkiface_03),
    STICKER_04("sticker_kimkkiface_04", R.drawable.sticker_kimkkiface_04),
    STICKER_05("sticker_kimkkiface_05", R.drawable.sticker_kimkkiface_05),
    STICKER_06("sticker_kimkkiface_06", R.drawable.sticker_kimkkiface_06),
    STICKER_07("sticker_kimkkiface_07", R.drawable.sticker_kimkkiface_07),
    STICKER_08("sticker_kimkkiface_08", R.drawable.sticker_kimkkiface_08),
    STICKER_09("sticker_kimkkiface_09", R.drawable.sticker_kimkkiface_09),
    STICKER_10("sticker_kimkkiface_10", R.drawable.sticker_kimkkiface_10),
    STICKER_11("sticker_kimkkiface_11", R.drawable.sticker_kimkkiface_11),
    STICKER_12("sticker_kimkkiface_12", R.drawable.sticker_kimkkiface_12),
    STICKER_13("sticker_kimkkiface_13", R.drawable.sticker_kimkkiface_13),
    STICKER_14("sticker_kimkkiface_14", R.drawable.sticker_kimkkiface_14),
    STICKER_15("sticker_kimkkiface_15", R.drawable.sticker_kimkkiface_15),
    STICKER_16("sticker_kimkkiface_16", R.drawable.sticker_kimkkiface_16),
    STICKER_17("sticker_kimkkiface_17", R.drawable.sticker_kimkkiface_17),
    STICKER_18("sticker_kimkkiface_18", R.drawable.sticker_kimkkiface_18),
    STICKER_19("sticker_kimkkiface_19", R.drawable.sticker_kimkkiface_19),
    STICKER_20("sticker_kimkkiface_20", R.drawable.sticker_kimkkiface_20),
    STICKER_21("sticker_kimkkiface_21", R.drawable.sticker_kimkkiface_21),
    STICKER_22("sticker_kimkkiface_22", R.drawable.sticker_kimkkiface_22),
    STICKER_23("sticker_kimkkiface_23", R.drawable.sticker_kimkkiface_23),
    STICKER_24("sticker_kimkkiface_24", R.drawable.sticker_kimkkiface_24),
    STICKER_25("sticker_kimkkiface_25", R.drawable.sticker_kimkkiface_25),
    STICKER_26("sticker_kimkkiface_26", R.drawable.sticker_kimkkiface_26),
    /**
     * This constant ends with a semicolon rather than a comma, so appending STICKER_28 means
     * changing it to a comma first.
     */
    STICKER_27("sticker_kimkkiface_27", R.drawable.sticker_kimkkiface_27);

    /**
     * Built once, after all twenty-seven constants exist. getEntries() returns this shared list,
     * and its size is 27.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    KimKkiFaceEnum(@NotNull String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public static EnumEntries<KimKkiFaceEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    /**
     * The int is a generated resource id meant for Android drawable lookups. Its value is set per
     * build, so getId() is the key to persist instead.
     */
    public final int getResourceId() {
        return resourceId;
    }
}
