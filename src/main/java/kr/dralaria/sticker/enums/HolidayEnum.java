/*
 * Lists 29 holiday stickers, each pairing a string id with the R.drawable resource of the same
 * name; they are exposed in declaration order through getEntries and read one at a time through
 * getId and getResourceId.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum HolidayEnum {
    /**
     * A constant's index in getEntries is the number in its name minus one, so STICKER_29 is at
     * index 28.
     */
    STICKER_01("sticker_holiday_01", R.drawable.sticker_holiday_01),
    STICKER_02("sticker_holiday_02", R.drawable.sticker_holiday_02),
    STICKER_03("sticker_holiday_03", R.drawable.sticker_holiday_03),
    STICKER_04("sticker_holiday_04", R.drawable.sticker_holiday_04),
    STICKER_05("sticker_holiday_05", R.drawable.sticker_holiday_05),
    STICKER_06("sticker_holiday_06", R.drawable.sticker_holiday_06),
    STICKER_07("sticker_holiday_07", R.drawable.sticker_holiday_07),
    STICKER_08("sticker_holiday_08", R.drawable.sticker_holiday_08),
    STICKER_09("sticker_holiday_09", R.drawable.sticker_holiday_09),
    STICKER_10("sticker_holiday_10", R.drawable.sticker_holiday_10),
    STICKER_11("sticker_holiday_11", R.drawable.sticker_holiday_11),
    STICKER_12("sticker_holiday_12", R.drawable.sticker_holiday_12),
    STICKER_13("sticker_holiday_13", R.drawable.sticker_holiday_13),
    STICKER_14("sticker_holiday_14", R.drawable.sticker_holiday_14),
    STICKER_15("sticker_holiday_15", R.drawable.sticker_holiday_15),
    STICKER_16("sticker_holiday_16", R.drawable.sticker_holiday_16),
    STICKER_17("sticker_holiday_17", R.drawable.sticker_holiday_17),
    STICKER_18("sticker_holiday_18", R.drawable.sticker_holiday_18),
    STICKER_19("sticker_holiday_19", R.drawable.sticker_holiday_19),
    STICKER_20("sticker_holiday_20", R.drawable.sticker_holiday_20),
    STICKER_21("sticker_holiday_21", R.drawable.sticker_holiday_21),
    STICKER_22("sticker_holiday_22", R.drawable.sticker_holiday_22),
    STICKER_23("sticker_holiday_23", R.drawable.sticker_holiday_23),
    STICKER_24("sticker_holiday_24", R.drawable.sticker_holiday_24),
    STICKER_25("sticker_holiday_25", R.drawable.sticker_holiday_25),
    STICKER_26("sticker_holiday_26", R.drawable.sticker_holiday_26),
    STICKER_27("sticker_holiday_27", R.drawable.sticker_holiday_27),
    STICKER_28("sticker_holiday_28", R.drawable.sticker_holiday_28),
    STICKER_29("sticker_holiday_29", R.drawable.sticker_holiday_29)
    ;

    /**
     * Built once after all 29 constants are created, since enum constants initialize before the
     * other static fields; getEntries returns this same list every time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * String form of the sticker's name, identical in text to its drawable resource name, for
     * example "sticker_holiday_07" for STICKER_07.
     */
    private final @NotNull String id;
    private final int resourceId;

    /**
     * Runs once per constant during class initialization, storing both values in final fields that
     * no method later changes.
     */
    HolidayEnum(String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    public static @NotNull EnumEntries<HolidayEnum> getEntries() { return $ENTRIES; }
    public final @NotNull String getId() { return id; }
    /**
     * Returns the build-assigned int from R.drawable, which a caller can pass to Android APIs that
     * take a drawable resource id.
     */
    public final int getResourceId() { return resourceId; }
}
