/*
 * Enumerates the sticker_kimkkirest set of twenty constants, binding each to a string key and the
 * Android drawable of matching name; STICKER_15 holds "sticker_kimkkirest_15" and
 * R.drawable.sticker_kimkkirest_15. getEntries() gives them in declaration order. getId() and
 * getResourceId() read the two final fields set by the constructor.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * 김끼 - 휴식
 */
public enum KimKkiRestEnum {
    /**
     * Reordering these lines changes ordinals and list positions. As written, STICKER_01 is index
     * 0 and STICKER_20 is index 19.
     */
    STICKER_01("sticker_kimkkirest_01", R.drawable.sticker_kimkkirest_01),
    STICKER_02("sticker_kimkkirest_02", R.drawable.sticker_kimkkirest_02),
    STICKER_03("sticker_kimkkirest_03", R.drawable.sticker_kimkkirest_03),
    STICKER_04("sticker_kimkkirest_04", R.drawable.sticker_kimkkirest_04),
    STICKER_05("sticker_kimkkirest_05", R.drawable.sticker_kimkkirest_05),
    STICKER_06("sticker_kimkkirest_06", R.drawable.sticker_kimkkirest_06),
    STICKER_07("sticker_kimkkirest_07", R.drawable.sticker_kimkkirest_07),
    STICKER_08("sticker_kimkkirest_08", R.drawable.sticker_kimkkirest_08),
    STICKER_09("sticker_kimkkirest_09", R.drawable.sticker_kimkkirest_09),
    STICKER_10("sticker_kimkkirest_10", R.drawable.sticker_kimkkirest_10),
    STICKER_11("sticker_kimkkirest_11", R.drawable.sticker_kimkkirest_11),
    STICKER_12("sticker_kimkkirest_12", R.drawable.sticker_kimkkirest_12),
    STICKER_13("sticker_kimkkirest_13", R.drawable.sticker_kimkkirest_13),
    STICKER_14("sticker_kimkkirest_14", R.drawable.sticker_kimkkirest_14),
    STICKER_15("sticker_kimkkirest_15", R.drawable.sticker_kimkkirest_15),
    STICKER_16("sticker_kimkkirest_16", R.drawable.sticker_kimkkirest_16),
    STICKER_17("sticker_kimkkirest_17", R.drawable.sticker_kimkkirest_17),
    STICKER_18("sticker_kimkkirest_18", R.drawable.sticker_kimkkirest_18),
    STICKER_19("sticker_kimkkirest_19", R.drawable.sticker_kimkkirest_19),
    /**
     * The semicolon here closes the constant list, so change it to a comma before adding
     * STICKER_21.
     */
    STICKER_20("sticker_kimkkirest_20", R.drawable.sticker_kimkkirest_20);

    /**
     * Evaluated after all twenty constants exist, so the list is complete. Every getEntries() call
     * returns this one object.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    KimKkiRestEnum(@NotNull String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public static EnumEntries<KimKkiRestEnum> getEntries() {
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
