/*
 * Twenty autumn stickers, STICKER_01 through STICKER_20, each bind an id string to a drawable
 * resource int. The constructor sets both once, and getId and getResourceId read them. Being an
 * enum, the set is fixed at compile time, and values() returns the constants in the order written
 * here.
 */
package kr.dralaria.sticker.enums;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * The autumn stickers, each pairing a string id with the drawable of the same name. The id's
 * second token names the pack (see StickerPackEnum.getPackEnum).
 */
public enum AutumnEnum {
    /**
     * Entry names and ids share the two-digit number: STICKER_01 carries sticker_autumn_01. The
     * zero padding is part of both the id and the drawable name.
     */
    STICKER_01("sticker_autumn_01", R.drawable.sticker_autumn_01),
    STICKER_02("sticker_autumn_02", R.drawable.sticker_autumn_02),
    STICKER_03("sticker_autumn_03", R.drawable.sticker_autumn_03),
    STICKER_04("sticker_autumn_04", R.drawable.sticker_autumn_04),
    STICKER_05("sticker_autumn_05", R.drawable.sticker_autumn_05),
    STICKER_06("sticker_autumn_06", R.drawable.sticker_autumn_06),
    STICKER_07("sticker_autumn_07", R.drawable.sticker_autumn_07),
    STICKER_08("sticker_autumn_08", R.drawable.sticker_autumn_08),
    STICKER_09("sticker_autumn_09", R.drawable.sticker_autumn_09),
    STICKER_10("sticker_autumn_10", R.drawable.sticker_autumn_10),
    STICKER_11("sticker_autumn_11", R.drawable.sticker_autumn_11),
    STICKER_12("sticker_autumn_12", R.drawable.sticker_autumn_12),
    STICKER_13("sticker_autumn_13", R.drawable.sticker_autumn_13),
    STICKER_14("sticker_autumn_14", R.drawable.sticker_autumn_14),
    STICKER_15("sticker_autumn_15", R.drawable.sticker_autumn_15),
    STICKER_16("sticker_autumn_16", R.drawable.sticker_autumn_16),
    STICKER_17("sticker_autumn_17", R.drawable.sticker_autumn_17),
    STICKER_18("sticker_autumn_18", R.drawable.sticker_autumn_18),
    STICKER_19("sticker_autumn_19", R.drawable.sticker_autumn_19),
    STICKER_20("sticker_autumn_20", R.drawable.sticker_autumn_20);

    @NotNull
    private final String id;
    /**
     * Holds an R.drawable int that is resolved when the app is built, not a name looked up at run
     * time.
     */
    private final int resourceId;

    AutumnEnum(String id, int resourceId) {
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
