/*
 * Lists 20 doori stickers, each holding a string id and the R.drawable resource of the same name;
 * getEntries returns them in declaration order, and getId and getResourceId expose one constant's
 * values.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum DooriEnum {
    STICKER_01("sticker_doori_01", R.drawable.sticker_doori_01),
    STICKER_02("sticker_doori_02", R.drawable.sticker_doori_02),
    STICKER_03("sticker_doori_03", R.drawable.sticker_doori_03),
    STICKER_04("sticker_doori_04", R.drawable.sticker_doori_04),
    STICKER_05("sticker_doori_05", R.drawable.sticker_doori_05),
    STICKER_06("sticker_doori_06", R.drawable.sticker_doori_06),
    STICKER_07("sticker_doori_07", R.drawable.sticker_doori_07),
    STICKER_08("sticker_doori_08", R.drawable.sticker_doori_08),
    STICKER_09("sticker_doori_09", R.drawable.sticker_doori_09),
    STICKER_10("sticker_doori_10", R.drawable.sticker_doori_10),
    STICKER_11("sticker_doori_11", R.drawable.sticker_doori_11),
    STICKER_12("sticker_doori_12", R.drawable.sticker_doori_12),
    STICKER_13("sticker_doori_13", R.drawable.sticker_doori_13),
    STICKER_14("sticker_doori_14", R.drawable.sticker_doori_14),
    STICKER_15("sticker_doori_15", R.drawable.sticker_doori_15),
    STICKER_16("sticker_doori_16", R.drawable.sticker_doori_16),
    STICKER_17("sticker_doori_17", R.drawable.sticker_doori_17),
    STICKER_18("sticker_doori_18", R.drawable.sticker_doori_18),
    STICKER_19("sticker_doori_19", R.drawable.sticker_doori_19),
    STICKER_20("sticker_doori_20", R.drawable.sticker_doori_20),
    /**
     * The comma after the last constant is legal Java before the semicolon and adds no entry, so
     * getEntries().size() stays 20.
     */
    ;

    /**
     * Initialized after the constants, so values() sees all 20; built once, it lets getEntries
     * hand out one shared list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final @NotNull String id;
    private final int resourceId;

    DooriEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    public static @NotNull EnumEntries<DooriEnum> getEntries() {
        return $ENTRIES;
    }

    public final @NotNull String getId() {
        return id;
    }

    /**
     * Returns the int from R.drawable, e.g. R.drawable.sticker_doori_03 for STICKER_03; the build
     * assigns these numbers, so they are not spelled out in source.
     */
    public final int getResourceId() {
        return resourceId;
    }
}
