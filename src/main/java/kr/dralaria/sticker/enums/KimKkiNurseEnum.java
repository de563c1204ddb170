/*
 * Binds each of twenty sticker_kimkkinurse constants to a string key and the same-named Android
 * drawable; STICKER_03 holds "sticker_kimkkinurse_03" and R.drawable.sticker_kimkkinurse_03.
 * Consumers read the ordered list from getEntries() and call getId() or getResourceId() on each
 * element. Nothing here changes after class initialization.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * 김끼 - 간호사
 */
public enum KimKkiNurseEnum {
    /**
     * Position in this list gives both the ordinal and the index in getEntries(): STICKER_01 is 0
     * and STICKER_20 is 19.
     */
    STICKER_01("sticker_kimkkinurse_01", R.drawable.sticker_kimkkinurse_01),
    STICKER_02("sticker_kimkkinurse_02", R.drawable.sticker_kimkkinurse_02),
    STICKER_03("sticker_kimkkinurse_03", R.drawable.sticker_kimkkinurse_03),
    STICKER_04("sticker_kimkkinurse_04", R.drawable.sticker_kimkkinurse_04),
    STICKER_05("sticker_kimkkinurse_05", R.drawable.sticker_kimkkinurse_05),
    STICKER_06("sticker_kimkkinurse_06", R.drawable.sticker_kimkkinurse_06),
    STICKER_07("sticker_kimkkinurse_07", R.drawable.sticker_kimkkinurse_07),
    STICKER_08("sticker_kimkkinurse_08", R.drawable.sticker_kimkkinurse_08),
    STICKER_09("sticker_kimkkinurse_09", R.drawable.sticker_kimkkinurse_09),
    STICKER_10("sticker_kimkkinurse_10", R.drawable.sticker_kimkkinurse_10),
    STICKER_11("sticker_kimkkinurse_11", R.drawable.sticker_kimkkinurse_11),
    STICKER_12("sticker_kimkkinurse_12", R.drawable.sticker_kimkkinurse_12),
    STICKER_13("sticker_kimkkinurse_13", R.drawable.sticker_kimkkinurse_13),
    STICKER_14("sticker_kimkkinurse_14", R.drawable.sticker_kimkkinurse_14),
    STICKER_15("sticker_kimkkinurse_15", R.drawable.sticker_kimkkinurse_15),
    STICKER_16("sticker_kimkkinurse_16", R.drawable.sticker_kimkkinurse_16),
    STICKER_17("sticker_kimkkinurse_17", R.drawable.sticker_kimkkinurse_17),
    STICKER_18("sticker_kimkkinurse_18", R.drawable.sticker_kimkkinurse_18),
    STICKER_19("sticker_kimkkinurse_19", R.drawable.sticker_kimkkinurse_19),
    /**
     * This constant ends the list with a semicolon, so adding a new constant means switching it to
     * a comma.
     */
    STICKER_20("sticker_kimkkinurse_20", R.drawable.sticker_kimkkinurse_20);

    /**
     * Initialized after every constant has been constructed, so the wrapped array is complete.
     * Each getEntries() call returns the same list instance.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    KimKkiNurseEnum(@NotNull String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public static EnumEntries<KimKkiNurseEnum> getEntries() {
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
