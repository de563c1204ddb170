/*
 * Twenty Alice stickers are declared as enum constants, each holding its id string and its
 * drawable resource int, which callers read through the two getters. values() returns them in
 * declaration order, STICKER_01 to STICKER_20, so that is the order in which they are enumerated.
 */
package kr.dralaria.sticker.enums;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * The Alice stickers, each pairing a string id with the drawable of the same name. The id's
 * second token names the pack (see StickerPackEnum.getPackEnum).
 */
public enum AliceEnum {
    /**
     * An added sticker needs a drawable named like its id, and its id's second underscore token
     * must stay alice, as in sticker_alice_21.
     */
    STICKER_01("sticker_alice_01", R.drawable.sticker_alice_01),
    STICKER_02("sticker_alice_02", R.drawable.sticker_alice_02),
    STICKER_03("sticker_alice_03", R.drawable.sticker_alice_03),
    STICKER_04("sticker_alice_04", R.drawable.sticker_alice_04),
    STICKER_05("sticker_alice_05", R.drawable.sticker_alice_05),
    STICKER_06("sticker_alice_06", R.drawable.sticker_alice_06),
    STICKER_07("sticker_alice_07", R.drawable.sticker_alice_07),
    STICKER_08("sticker_alice_08", R.drawable.sticker_alice_08),
    STICKER_09("sticker_alice_09", R.drawable.sticker_alice_09),
    STICKER_10("sticker_alice_10", R.drawable.sticker_alice_10),
    STICKER_11("sticker_alice_11", R.drawable.sticker_alice_11),
    STICKER_12("sticker_alice_12", R.drawable.sticker_alice_12),
    STICKER_13("sticker_alice_13", R.drawable.sticker_alice_13),
    STICKER_14("sticker_alice_14", R.drawable.sticker_alice_14),
    STICKER_15("sticker_alice_15", R.drawable.sticker_alice_15),
    STICKER_16("sticker_alice_16", R.drawable.sticker_alice_16),
    STICKER_17("sticker_alice_17", R.drawable.sticker_alice_17),
    STICKER_18("sticker_alice_18", R.drawable.sticker_alice_18),
    STICKER_19("sticker_alice_19", R.drawable.sticker_alice_19),
    STICKER_20("sticker_alice_20", R.drawable.sticker_alice_20);

    /**
     * The JetBrains NotNull marks getId's result as non-null for Kotlin callers. It is not checked
     * at run time.
     */
    @NotNull
    private final String id;
    private final int resourceId;

    AliceEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    public final int getResourceId() {
        return resourceId;
    }
}
