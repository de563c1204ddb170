/*
 * Twenty celebrate-life stickers, numbered 01 to 20, are declared here. Each constant passes its
 * id string and drawable resource int to the constructor, which keeps them in final fields for the
 * two getters to return. values() yields the constants in the order written here, so STICKER_01
 * comes first and STICKER_20 last.
 */
package kr.dralaria.sticker.enums;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * The celebrate-life stickers, each pairing a string id with the drawable of the same name. The id's
 * second token names the pack (see StickerPackEnum.getPackEnum).
 */
public enum CelebrateLifeEnum {
    /**
     * The pack token is written celebratelife, as one word. An underscore inside it would make
     * celebrate the second token, and Android resource names cannot hold a hyphen, so
     * sticker_celebratelife_01 is the form both the id and the drawable take.
     */
    STICKER_01("sticker_celebratelife_01", R.drawable.sticker_celebratelife_01),
    STICKER_02("sticker_celebratelife_02", R.drawable.sticker_celebratelife_02),
    STICKER_03("sticker_celebratelife_03", R.drawable.sticker_celebratelife_03),
    STICKER_04("sticker_celebratelife_04", R.drawable.sticker_celebratelife_04),
    STICKER_05("sticker_celebratelife_05", R.drawable.sticker_celebratelife_05),
    STICKER_06("sticker_celebratelife_06", R.drawable.sticker_celebratelife_06),
    STICKER_07("sticker_celebratelife_07", R.drawable.sticker_celebratelife_07),
    STICKER_08("sticker_celebratelife_08", R.drawable.sticker_celebratelife_08),
    STICKER_09("sticker_celebratelife_09", R.drawable.sticker_celebratelife_09),
    STICKER_10("sticker_celebratelife_10", R.drawable.sticker_celebratelife_10),
    STICKER_11("sticker_celebratelife_11", R.drawable.sticker_celebratelife_11),
    STICKER_12("sticker_celebratelife_12", R.drawable.sticker_celebratelife_12),
    STICKER_13("sticker_celebratelife_13", R.drawable.sticker_celebratelife_13),
    STICKER_14("sticker_celebratelife_14", R.drawable.sticker_celebratelife_14),
    STICKER_15("sticker_celebratelife_15", R.drawable.sticker_celebratelife_15),
    STICKER_16("sticker_celebratelife_16", R.drawable.sticker_celebratelife_16),
    STICKER_17("sticker_celebratelife_17", R.drawable.sticker_celebratelife_17),
    STICKER_18("sticker_celebratelife_18", R.drawable.sticker_celebratelife_18),
    STICKER_19("sticker_celebratelife_19", R.drawable.sticker_celebratelife_19),
    STICKER_20("sticker_celebratelife_20", R.drawable.sticker_celebratelife_20);

    @NotNull
    private final String id;
    private final int resourceId;

    CelebrateLifeEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    /**
     * Returns the id exactly as given to the constructor, e.g. sticker_celebratelife_20 for
     * STICKER_20. NotNull tells Kotlin callers the result is non-null.
     */
    @NotNull
    public final String getId() {
        return id;
    }

    public final int getResourceId() {
        return resourceId;
    }
}
