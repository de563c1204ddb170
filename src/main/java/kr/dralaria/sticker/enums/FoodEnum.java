/*
 * Lists 47 food stickers, pairing each string id with the matching drawable in R.drawable.
 * getEntries returns them in declaration order as one shared list, and getId and getResourceId
 * read a single sticker's values. All of this data is fixed at class initialization.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum FoodEnum {

    /**
     * Example: FoodEnum.STICKER_01.getId() is "sticker_food_01", its getResourceId() is
     * R.drawable.sticker_food_01, and it is getEntries().get(0).
     */
    STICKER_01("sticker_food_01", R.drawable.sticker_food_01),
    STICKER_02("sticker_food_02", R.drawable.sticker_food_02),
    STICKER_03("sticker_food_03", R.drawable.sticker_food_03),
    STICKER_04("sticker_food_04", R.drawable.sticker_food_04),
    STICKER_05("sticker_food_05", R.drawable.sticker_food_05),
    STICKER_06("sticker_food_06", R.drawable.sticker_food_06),
    STICKER_07("sticker_food_07", R.drawable.sticker_food_07),
    STICKER_08("sticker_food_08", R.drawable.sticker_food_08),
    STICKER_09("sticker_food_09", R.drawable.sticker_food_09),
    STICKER_10("sticker_food_10", R.drawable.sticker_food_10),
    STICKER_11("sticker_food_11", R.drawable.sticker_food_11),
    STICKER_12("sticker_food_12", R.drawable.sticker_food_12),
    STICKER_13("sticker_food_13", R.drawable.sticker_food_13),
    STICKER_14("sticker_food_14", R.drawable.sticker_food_14),
    STICKER_15("sticker_food_15", R.drawable.sticker_food_15),
    STICKER_16("sticker_food_16", R.drawable.sticker_food_16),
    STICKER_17("sticker_food_17", R.drawable.sticker_food_17),
    STICKER_18("sticker_food_18", R.drawable.sticker_food_18),
    STICKER_19("sticker_food_19", R.drawable.sticker_food_19),
    STICKER_20("sticker_food_20", R.drawable.sticker_food_20),
    STICKER_21("sticker_food_21", R.drawable.sticker_food_21),
    STICKER_22("sticker_food_22", R.drawable.sticker_food_22),
    STICKER_23("sticker_food_23", R.drawable.sticker_food_23),
    STICKER_24("sticker_food_24", R.drawable.sticker_food_24),
    STICKER_25("sticker_food_25", R.drawable.sticker_food_25),
    STICKER_26("sticker_food_26", R.drawable.sticker_food_26),
    STICKER_27("sticker_food_27", R.drawable.sticker_food_27),
    STICKER_28("sticker_food_28", R.drawable.sticker_food_28),
    STICKER_29("sticker_food_29", R.drawable.sticker_food_29),
    STICKER_30("sticker_food_30", R.drawable.sticker_food_30),
    STICKER_31("sticker_food_31", R.drawable.sticker_food_31),
    STICKER_32("sticker_food_32", R.drawable.sticker_food_32),
    STICKER_33("sticker_food_33", R.drawable.sticker_food_33),
    STICKER_34("sticker_food_34", R.drawable.sticker_food_34),
    STICKER_35("sticker_food_35", R.drawable.sticker_food_35),
    STICKER_36("sticker_food_36", R.drawable.sticker_food_36),
    STICKER_37("sticker_food_37", R.drawable.sticker_food_37),
    STICKER_38("sticker_food_38", R.drawable.sticker_food_38),
    STICKER_39("sticker_food_39", R.drawable.sticker_food_39),
    STICKER_40("sticker_food_40", R.drawable.sticker_food_40),
    STICKER_41("sticker_food_41", R.drawable.sticker_food_41),
    STICKER_42("sticker_food_42", R.drawable.sticker_food_42),
    STICKER_43("sticker_food_43", R.drawable.sticker_food_43),
    STICKER_44("sticker_food_44", R.drawable.sticker_food_44),
    STICKER_45("sticker_food_45", R.drawable.sticker_food_45),
    STICKER_46("sticker_food_46", R.drawable.sticker_food_46),
    /**
     * As the last constant, STICKER_47 is at index 46 and makes the list size 47; reordering any
     * constants here changes which sticker a given index returns.
     */
    STICKER_47("sticker_food_47", R.drawable.sticker_food_47)
    ;

    /**
     * Placed after the constants because static fields initialize in textual order, so values() is
     * complete; the array is wrapped in a list once rather than cloned again on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final @NotNull String id;
    /**
     * Holds an Android resource identifier rather than a loaded image; turning it into a drawable
     * is left to the caller of getResourceId.
     */
    private final int resourceId;

    /**
     * Both arguments come straight from the constant lines above; the id is not checked against
     * the drawable name.
     */
    FoodEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    /**
     * Returns the list built in $ENTRIES, so repeated calls give the same object in the same
     * order.
     */
    public static @NotNull EnumEntries<FoodEnum> getEntries() { return $ENTRIES; }
    public final @NotNull String getId() { return id; }
    public final int getResourceId() { return resourceId; }
}
