/*
 * Twenty camping stickers map one-to-one from an id string to a drawable resource int. The
 * constructor stores both in final fields, so an entry never changes after the class loads, and
 * the two final getters expose them.
 */
package kr.dralaria.sticker.enums;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * The camping stickers, each pairing a string id with the drawable of the same name. The id's
 * second token names the pack (see StickerPackEnum.getPackEnum).
 */
public enum CampingEnum {
    /**
     * Ids follow sticker_camping_NN, with NN from 01 to 20. A new entry must keep camping as its
     * second underscore token, so sticker_camping_21 would fall in the same pack.
     */
    STICKER_01("sticker_camping_01", R.drawable.sticker_camping_01),
    STICKER_02("sticker_camping_02", R.drawable.sticker_camping_02),
    STICKER_03("sticker_camping_03", R.drawable.sticker_camping_03),
    STICKER_04("sticker_camping_04", R.drawable.sticker_camping_04),
    STICKER_05("sticker_camping_05", R.drawable.sticker_camping_05),
    STICKER_06("sticker_camping_06", R.drawable.sticker_camping_06),
    STICKER_07("sticker_camping_07", R.drawable.sticker_camping_07),
    STICKER_08("sticker_camping_08", R.drawable.sticker_camping_08),
    STICKER_09("sticker_camping_09", R.drawable.sticker_camping_09),
    STICKER_10("sticker_camping_10", R.drawable.sticker_camping_10),
    STICKER_11("sticker_camping_11", R.drawable.sticker_camping_11),
    STICKER_12("sticker_camping_12", R.drawable.sticker_camping_12),
    STICKER_13("sticker_camping_13", R.drawable.sticker_camping_13),
    STICKER_14("sticker_camping_14", R.drawable.sticker_camping_14),
    STICKER_15("sticker_camping_15", R.drawable.sticker_camping_15),
    STICKER_16("sticker_camping_16", R.drawable.sticker_camping_16),
    STICKER_17("sticker_camping_17", R.drawable.sticker_camping_17),
    STICKER_18("sticker_camping_18", R.drawable.sticker_camping_18),
    STICKER_19("sticker_camping_19", R.drawable.sticker_camping_19),
    STICKER_20("sticker_camping_20", R.drawable.sticker_camping_20);

    @NotNull
    private final String id;
    /**
     * An R.drawable int fixed when the app is built. The id beside it carries NotNull for Kotlin
     * callers.
     */
    private final int resourceId;

    /**
     * Enum constructors are private by language rule, so no code can make a camping sticker
     * outside the twenty listed.
     */
    CampingEnum(String id, int resourceId) {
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
